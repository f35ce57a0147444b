// Host stand-in for Brigadier: turns one typed word into an argument value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
