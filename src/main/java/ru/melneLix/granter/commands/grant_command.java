/*
 * Handles /grant by first requiring granter.use and a player sender, then dispatching on the first
 * argument to give, list, refresh or info, with a help listing otherwise. Give and list both take
 * the sender's Priority group as the group with the highest donate.<group> value, and compare
 * per-sender counts stored in Manager.data under data.<sender>.<group> against the limits at
 * give.<Priority>.<group>. Give and refresh change those counts and save data.yml at once, so they
 * persist across restarts.
 */
package ru.melneLix.granter.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import ru.melneLix.granter.Manager;
import ru.melneLix.granter.utils.Config;

public class grant_command implements CommandExecutor {
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmdAlias, String[] args) {
		 if(!(sender.hasPermission("granter.use"))) {
		 	sender.sendMessage(Manager.getInstance().getMSG("no-permission"));
		 } else if (!(sender instanceof Player)) {
		 	sender.sendMessage("§cТолько для игроков");
		 } else {
		 Player p = (Player)sender;
		 if (args.length == 0) {
	           	p.sendMessage("§dGranter§7 §7Доступные команды: ");
	            p.sendMessage("  §7> §d/grant give [Ник] [Донат] §f- §7Выдать игроку определенную привелегию");
	            p.sendMessage("  §7> §d/grant list §f- §7Список доступных для выдачи привелегий");
	            p.sendMessage("  §7> §d/grant refresh [Ник] §f- §7Обновить список выдаваемых донатов");
	            p.sendMessage("  §7> §d/grant info §f- §7Просмотреть информацию о плагине");
	            return true;
	        }
	        // Lowercasing makes subcommand matching case-insensitive; arguments past the ones each
	        // branch reads are ignored.
	        switch (args[0].toLowerCase()) {
	        case "give":
	        	if(!(p.hasPermission("granter.give"))) {
				 	p.sendMessage(Manager.getInstance().getMSG("no-permission"));
				 return true;
				 } else {
				 	if (args.length < 3) {
				          p.sendMessage(Manager.getInstance().getMSG("usage-give"));
				         return true;
				    }
					Player target = Bukkit.getPlayerExact(args[1]);
					if (target == null) {
				          p.sendMessage(Manager.getInstance().getMSG("no-player").replace("{target}", args[1]));
				         return true;
				     }
					// Because max starts at 0 and the test is strictly greater, groups without a
					// donate entry (read as 0) never become Priority, and on ties the first group
					// wins; e.g. vip at 2 and admin at 5 give Priority admin. If no group
					// qualifies, Priority stays null and the lookups below use the path
					// give.null.<group>.
					int max = 0;
					int maxTrue = 0;
					String Priority = null;
					// sender's group with the highest donate priority
					for(PermissionGroup group : PermissionsEx.getUser(p).getGroups()) {
						if(Manager.getInstance().getConfig().getInt("donate." + group.getName()) > max) {
							max = Manager.getInstance().getConfig().getInt("donate." + group.getName());
							Priority = group.getName();
						}
					}
					// highest donate priority the target already has
					for(PermissionGroup group : PermissionsEx.getUser(target).getGroups()) {
						if(Manager.getInstance().getConfig().getInt("donate." + group.getName()) > maxTrue) {
							maxTrue = Manager.getInstance().getConfig().getInt("donate." + group.getName());
						}
					}

					// The sender may hand out only groups listed under their own Priority section.
					if(!Manager.getInstance().getConfig().contains("give." + Priority + "." + args[2])) {
						p.sendMessage(Manager.getInstance().getMSG("priority-give").replace("{group}", args[2]));
						return true;
					}
					
					// Counts are per giver, not per target; e.g. with give.admin.vip at 3 and
					// three vip grants already recorded for the sender, 3 >= 3 rejects. A missing
					// count reads as 0.
					if(Manager.data.getInt("data."+p.getName()+"."+args[2]) >= Manager.getInstance().getConfig().getInt("give." + Priority + "." + args[2])) {
						p.sendMessage(Manager.getInstance().getMSG("limit-give"));
						return true;
					}
					
					// The requested group must rank strictly above everything the target holds; a
					// target at 2 asking for a group at 2 is rejected, and a requested group
					// absent from donate reads 0, so it is refused for any target with a positive
					// priority.
					if(maxTrue >= Manager.getInstance().getConfig().getInt("donate." + args[2])) {
						p.sendMessage(Manager.getInstance().getMSG("big-priority"));
						return true;
					}
					
					// Replaces all of the target's groups with just the requested one rather than
					// adding it.
					PermissionsEx.getUser(target).setGroups(new String[]{args[2]});
					// The count is bumped and saved only after every check passed, so a refused
					// give never uses up the limit.
					Manager.data.set("data."+p.getName()+"."+args[2], Manager.data.getInt("data."+p.getName()+"."+args[2]) + 1);
					Config.save(Manager.data, "data.yml");
					
					p.sendMessage(Manager.getInstance().getMSG("info-admin-give").replace("{target}", args[1]).replace("{group}", args[2]));
					Bukkit.broadcastMessage(Manager.getInstance().getMSG("broadcast-give").replace("{target}", args[1]).replace("{group}", args[2]).replace("{admin}", p.getName()));
					target.sendMessage(Manager.getInstance().getMSG("info-player-give").replace("{admin}", p.getName()).replace("{group}", args[2]));
				    
				 }
	        break;
	        case "list":
	        	if(!(p.hasPermission("granter.list"))) {
				 	p.sendMessage(Manager.getInstance().getMSG("no-permission"));
				 return true;
				 } else {
					
					int max = 0;
					String Priority = null;
					// sender's group with the highest donate priority
					for(PermissionGroup group : PermissionsEx.getUser(p).getGroups()) {
						if(Manager.getInstance().getConfig().getInt("donate." + group.getName()) > max) {
							max = Manager.getInstance().getConfig().getInt("donate." + group.getName());
							Priority = group.getName();
						}
					}
				    // With no give section for the sender's Priority, the command ends silently,
				    // without even the header.
				    if (!Manager.getInstance().getConfig().contains("give." + Priority)) {
				         return true;
				   }
				 
					p.sendMessage(Manager.getInstance().getMSG("command-list"));
					// getValues(false) yields only the direct children, i.e. the group names under
					// this Priority.
					for (String path : Manager.getInstance().getConfig().getConfigurationSection("give." + Priority).getValues(false).keySet()) {
						// Only groups with uses left are shown; e.g. limit 3 with 1 used shows 2.
						if(Manager.data.getInt("data."+p.getName()+"."+path) < Manager.getInstance().getConfig().getInt("give." + Priority + "." + path)) {
							p.sendMessage(Manager.getInstance().getMSG("donate-list").replace("{group}", path).replace("{number}", String.valueOf(Manager.getInstance().getConfig().getInt("give." + Priority + "." + path) - Manager.data.getInt("data."+p.getName()+"."+path))));
						}
					}
				    
				 }
	        break;
	        case "refresh":
	        	if(!(p.hasPermission("granter.refresh"))) {
				 	p.sendMessage(Manager.getInstance().getMSG("no-permission"));
				 return true;
				 } else {
				 	if (args.length < 2) {
				          p.sendMessage(Manager.getInstance().getMSG("usage-refresh"));
				         return true;
				    }
					
					// Setting data.<name> to null drops every count recorded for that giver,
					// restoring all their limits; the name is not checked against any player, so
					// any string is accepted.
					Manager.data.set("data."+args[1], null);
					Config.save(Manager.data, "data.yml");
					
					p.sendMessage(Manager.getInstance().getMSG("refresh-finish").replace("{target}", args[1]));
				 }
	        break;
	        case "info":
	            p.sendMessage("§dJustGranter§7> §dGranter §7version §c"+Manager.getInstance().getDescription().getVersion()+"  §7by §dSampleStudio §7| §fstudio.example/granter");
	        break;
	        default:
	            p.sendMessage("§dGranter§7 §7Доступные команды: ");
	            p.sendMessage("  §7> §d/grant give [Ник] [Донат] §f- §7Выдать игроку определенную привелегию");
	            p.sendMessage("  §7> §d/grant list §f- §7Список доступных для выдачи привелегий");
	            p.sendMessage("  §7> §d/grant refresh [Ник] §f- §7Обновить список выдаваемых донатов");
	            p.sendMessage("  §7> §d/grant info §f- §7Просмотреть информацию о плагине");
	        break;
	        }
	    }
	    // Reached after the denial messages and after every branch ending in break, including a
	    // successful give, so Bukkit also shows the command's usage text in those cases.
	    return false;
	}
	
}
