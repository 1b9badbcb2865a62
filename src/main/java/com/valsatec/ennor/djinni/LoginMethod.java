package com.valsatec.ennor.djinni;

/**
 * * Enum for Login Types.
 */
public enum  LoginMethod {
  /**
   * Constant order fixes each ordinal(), so reorder only together with anything keyed on it.
   */
  AUTO,
  REGULAR,
  BLE,
}
