// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;
import net.minecraft.network.chat.contents.*;

public class MutableComponent implements Component {
    private final TranslatableContents contents;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);
    MutableComponent(TranslatableContents contents) { this.contents = contents; }
    public TranslatableContents getContents() { return contents; }
    public MutableComponent withStyle(ChatFormatting format) { style.add(format); return this; }
}
