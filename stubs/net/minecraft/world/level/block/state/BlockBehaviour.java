// Host stand-in (Minecraft): what every block has, its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        public boolean solid = true;
        public MapColor mapColor;

        public static Properties of() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.solid = block.properties.solid;
            copy.mapColor = block.properties.mapColor;
            return copy;
        }

        public Properties m_284180_(MapColor color) {
            mapColor = color;
            return this;
        }

        /** A block that does not fill its whole cube, so it hides nothing and blocks no sky light. */
        public Properties noOcclusion() {
            solid = false;
            return this;
        }
    }
}
