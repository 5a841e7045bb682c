// Stand-in for the Bukkit API's plug-in command: holds the executor that runs it.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
