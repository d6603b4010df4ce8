// Part of the console host, a stand-in for a Paper server: not the real server.
package host;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * A receiver of messages that prints each one as "[NAME] text". An operator has every permission,
 * anyone else only the nodes granted to it.
 */
public class HostSender implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private boolean op;

    public HostSender(String name, PrintStream out, boolean op) {
        this.name = name;
        this.out = out;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }
}
