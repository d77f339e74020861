// Stand-in for the game's CommandSourceStack: who typed a command; a failure goes back to them.
package net.minecraft.commands;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public record CommandSourceStack(Consumer<String> output) {
    public void sendFailure(Component message) {
        output.accept(message.getString());
    }
}
