// Host stand-in (Minecraft): one option's value, within the values the option accepts.
package net.minecraft.client;

import java.util.function.Predicate;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

public class OptionInstance<T> {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final T initialValue;
    private final Predicate<T> accepts;
    private T value;

    public OptionInstance(T value, Predicate<T> accepts) {
        this.initialValue = value;
        this.accepts = accepts;
        this.value = value;
    }

    public T get() {
        return value;
    }

    /** A value the option does not accept is logged as an error and the option goes back to its initial value. */
    public void m_231514_(T value) {
        if (accepts.test(value)) {
            this.value = value;
        } else {
            LOGGER.error("Illegal option value " + value);
            this.value = initialValue;
        }
    }
}
