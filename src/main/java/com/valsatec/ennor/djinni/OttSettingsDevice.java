/*
 * Wraps the list of OttDevice entries for device-level settings, stored by reference as passed in;
 * the same type is handed to onDeviceSettingsChanged and held inside OttSettingsAll.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/**
 * Individual setting values at device level
 */
public final class OttSettingsDevice {

    public final ArrayList<OttDevice> mDevices;

    public OttSettingsDevice(
            ArrayList<OttDevice> devices) {
        this.mDevices = devices;
    }

    public ArrayList<OttDevice> getDevices() {
        return mDevices;
    }

    @Override
    public String toString() {
        return "OttSettingsDevice{" +
                "mDevices=" + mDevices +
                "}";
    }

}
