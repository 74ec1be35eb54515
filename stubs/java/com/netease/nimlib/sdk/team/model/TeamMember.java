// Stand-in for the NetEase IM SDK (no IM server here).
package com.netease.nimlib.sdk.team.model;

public class TeamMember {
    private final String teamNick;

    public TeamMember(String teamNick) {
        this.teamNick = teamNick;
    }

    public String getTeamNick() {
        return teamNick;
    }
}
