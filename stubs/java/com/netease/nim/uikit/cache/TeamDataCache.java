// Stand-in for the NetEase IM UI kit's TeamDataCache (com.netease.nim.uikit.cache), which no registry
// serves (over the IM SDK stand-in in stubs/java/com/netease/nimlib): team members' nicknames from the SDK.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public String getTeamNick(String tid, String account) {
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(tid, account);
        return member != null ? member.getTeamNick() : null;
    }
}
