// Host stand-in for Mojang's input constants: the kinds of key a mapping can bind.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
