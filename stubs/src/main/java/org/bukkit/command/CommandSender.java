// Stand-in for the Bukkit API's command sender: prints each message it gets as "[name] text".
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

	private final String name;
	private final Set<String> permissions;

	public CommandSender(String name, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public String getName() {
		return name;
	}
}
