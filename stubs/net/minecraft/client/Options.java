// Host stand-in (Minecraft): the client's options and its registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean f_92062_;
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5, value -> value >= 0.0 && value <= 1.0);
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public OptionInstance<Double> m_231927_() {
        return gamma;
    }
}
