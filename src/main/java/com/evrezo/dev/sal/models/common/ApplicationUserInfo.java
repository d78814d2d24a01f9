/*
 * Serializable user record with Gson JSON names; two records are equal when their user id and role
 * match, whatever their name, avatar or blocked flag.
 */
package com.evrezo.dev.sal.models.common;

import com.evrezo.dev.sal.enumerations.ApplicationUserRole;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationUserInfo implements Serializable {
    @SerializedName("applicationUserId")
    public Integer applicationUserId;

    @SerializedName("name")
    public String name;

    @SerializedName("avatarImageUrl")
    public String avatarImageUrl;

    @SerializedName("role")
    public ApplicationUserRole role;

    public boolean isBlocked;

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof ApplicationUserInfo))
            return false;

        ApplicationUserInfo other = (ApplicationUserInfo) obj;
        // Dereferences this object's applicationUserId and role, so both must be non-null here;
        // nulls on the other object simply give false.
        return applicationUserId.equals(other.applicationUserId) &&
                role.equals(other.role);
    }
}
