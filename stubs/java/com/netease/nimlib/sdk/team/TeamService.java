// Stand-in for the NetEase IM SDK (no IM server here): team members, filled by addMember.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.Map;

public class TeamService {
    private final Map<String, TeamMember> members = new HashMap<>();

    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        return members.get(teamId + "/" + account);
    }

    public void addMember(String teamId, String account, String teamNick) {
        members.put(teamId + "/" + account, new TeamMember(teamNick));
    }
}
