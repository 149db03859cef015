package com.garnera.cadmin.bans;

/**
 * A permanent ban record; for an IP ban the name is the address.
 */
public class Ban {

    /**
     * Manager stores these as one line, the name and then the reason after a space, so a name
     * holding a space is not read back whole.
     */
    private String name;
    private String reason;

    /**
     * Create a new ban object.
     *
     * @param name   The name of the player, or the address, that it is for.
     * @param reason The reason for the ban.
     */
    public Ban(String name, String reason) {

        this.name = name;
        this.reason = reason;
    }

    /**
     * Get the name of the banned player.
     *
     * @return Name of the banned player, or the banned address.
     */
    public String getName() {

        return name;
    }

    /**
     * Get the reason of the ban
     *
     * @return Reason for the ban.
     */
    public String getReason() {

        return reason;
    }
}
