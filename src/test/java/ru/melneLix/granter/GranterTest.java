package ru.melneLix.granter;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

import ru.melneLix.granter.commands.grant_command;
import ru.melneLix.granter.utils.Config;
import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import stubs.Server;

public class GranterTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Manager plugin;

	@Before
	public void enable() {
		// With both files gone, each test starts from the packaged config and from no recorded
		// grants.
		new File("plugins/Granter/config.yml").delete();
		new File("plugins/Granter/data.yml").delete();
		// Bukkit.players is static, so players left over from earlier tests would otherwise still
		// receive broadcasts.
		Bukkit.players.clear();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		plugin = new Manager();
		plugin.onEnable();
		// The join words are name, group, then permissions.
		run("join admin Admin granter.use granter.give granter.list granter.refresh");
		run("join bob Player granter.use");
	}

	// A console line of the stand-in server, and what it printed.
	private String run(String line) {
		// Reset so only this line's output is returned.
		out.reset();
		Server.run(plugin, line.split(" "));
		return out.toString(StandardCharsets.UTF_8);
	}

	private String told(String name, String key) {
		// Builds the expected reply from the plug-in's own messages, for example "[carl] " +
		// getMSG("no-permission") + newline.
		return "[" + name + "] " + plugin.getMSG(key) + "\n";
	}

	private PermissionGroup[] groups(String name) {
		return PermissionsEx.getUser(Bukkit.getPlayerExact(name)).getGroups();
	}

	@Test
	public void enableWritesConfigAndJoinsGrant() {
		assertTrue(new File("plugins/Granter/config.yml").exists());
		assertTrue(plugin.getCommand("grant").getExecutor() instanceof grant_command);
	}

	@Test
	public void help() {
		String help = run("admin grant");
		assertEquals(5, help.lines().count());
		assertTrue(help.contains("/grant info"));
		assertEquals(help, run("admin grant other"));
		run("join carl Player");
		assertEquals(told("carl", "no-permission"), run("carl grant"));
		assertEquals("[console] §cТолько для игроков\n", run("console grant"));
	}

	@Test
	public void giveReplacesGroupsCountsAndTellsAll() {
		String broadcast = "§dadmin §7выдал игроку §dbob §7группу §dVIP\n";
		// Expected order: the giver's confirmation, then the broadcast to each online player in
		// join order and then to the console, and last the note to the target.
		assertEquals("[admin] §aВы выдали игроку bob группу VIP.\n[admin] " + broadcast + "[bob] " + broadcast + "[console] " + broadcast
				+ "[bob] §aadmin выдал вам группу VIP.\n", run("admin grant give bob VIP"));
		// The new group replaces Player instead of being added to it.
		assertEquals(1, groups("bob").length);
		assertEquals("VIP", groups("bob")[0].getName());
		// Grants are counted per giver and group under data.<giver>.<group>.
		assertEquals(1, Config.get("data.yml").getInt("data.admin.VIP"));
	}

	@Test
	public void giveRefusals() {
		assertEquals(told("admin", "usage-give"), run("admin grant give bob"));
		assertEquals(told("admin", "no-player").replace("{target}", "carl"), run("admin grant give carl VIP"));
		assertEquals(told("admin", "priority-give").replace("{group}", "Admin"), run("admin grant give bob Admin"));
		run("admin grant give bob VIP");
		// bob is already VIP, so a second VIP grant reports priority, not the limit.
		assertEquals(told("admin", "big-priority"), run("admin grant give bob VIP"));
		run("admin grant give bob Premium");
		assertEquals(told("admin", "limit-give"), run("admin grant give bob Premium"));
		assertEquals(told("bob", "no-permission"), run("bob grant give admin VIP"));
	}

	@Test
	public void listShowsWhatIsLeft() {
		run("admin grant give bob VIP");
		run("admin grant give bob Premium");
		// After one VIP and one Premium grant, only VIP is listed, with 2 left.
		assertEquals(told("admin", "command-list") + "[admin]   §7> §dVIP §7- осталось §c2\n", run("admin grant list"));
		run("join carl VIP granter.use granter.list");
		// carl, in group VIP, gets no output at all, not even the header.
		assertEquals("", run("carl grant list"));
		assertEquals(told("bob", "no-permission"), run("bob grant list"));
	}

	@Test
	public void refreshLetsGiveAgain() {
		run("admin grant give bob Premium");
		assertEquals(told("admin", "refresh-finish").replace("{target}", "admin"), run("admin grant refresh admin"));
		// Refresh clears the giver's counts, so Premium can be given again, as the next lines
		// check.
		assertEquals(0, Config.get("data.yml").getInt("data.admin.Premium"));
		run("join carl Player");
		run("admin grant give carl Premium");
		assertEquals("Premium", groups("carl")[0].getName());
		assertEquals(told("admin", "usage-refresh"), run("admin grant refresh"));
		assertEquals(told("bob", "no-permission"), run("bob grant refresh admin"));
	}

	@Test
	public void infoShowsVersion() {
		assertTrue(run("admin grant info").contains("version §c1.0 "));
	}
}
