// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.*;
import net.minecraft.network.chat.contents.*;

public class MutableComponent implements Component {
    private final TranslatableContents contents;

    MutableComponent(TranslatableContents contents) { this.contents = contents; }
    public TranslatableContents getContents() { return contents; }
    /**
     * The format is ignored here; Minecraft adds it to the component's style.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }
}
