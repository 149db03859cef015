package com.garnera.cadmin.bans;

/**
 * A temporary ban record; expiry is milliseconds since the epoch, compared with
 * System.currentTimeMillis().
 */
public class TempBan {

    private String name;
    private long expiry;
    private String reason;

    /**
     * Create a new tempban object.
     *
     * @param name   The name of the player that it is for.
     * @param expiry The time it will expire.
     * @param reason The reason for the ban.
     */
    public TempBan(String name, long expiry, String reason) {

        this.name = name;
        this.expiry = expiry;
        this.reason = reason;
    }

    /**
     * Get the name of the banned player.
     *
     * @return Name of the player to ban.
     */
    public String getName() {

        return name;
    }

    /**
     * Get the expiration of the tempban
     * Time is kept as a long in unix format.
     *
     * @return Expiration of the tempban.
     */
    public Long getExpiry() {

        // The primitive is boxed to Long on return.
        return expiry;
    }

    /**
     * Get the reason of the tempban
     *
     * @return Reason for the tempban.
     */
    public String getReason() {

        return reason;
    }
}
