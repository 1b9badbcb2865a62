/*
 * Three constants whose ordinals run 0, 1 and 2 in declaration order.
 */
package x;

public enum g {
   SYNCHRONIZED,
   PUBLICATION,
   NONE;
}
