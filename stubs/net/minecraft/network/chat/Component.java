// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.*;

public interface Component {
    /**
     * This returns TranslatableContents, whereas Minecraft's getContents returns the general
     * ComponentContents.
     */
    TranslatableContents getContents();
    static MutableComponent translatable(String key) { return new MutableComponent(new TranslatableContents(key)); }
}
