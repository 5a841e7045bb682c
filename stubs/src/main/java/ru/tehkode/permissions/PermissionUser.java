// Stand-in for PermissionsEx's user: the groups the user is in.
package ru.tehkode.permissions;

import java.util.Arrays;

public class PermissionUser {

	private PermissionGroup[] groups = {};

	public PermissionGroup[] getGroups() {
		return groups;
	}

	public void setGroups(String[] names) {
		groups = Arrays.stream(names).map(PermissionGroup::new).toArray(PermissionGroup[]::new);
	}
}
