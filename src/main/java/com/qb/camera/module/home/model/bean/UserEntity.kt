/*
 * Holds a user's subscription and usage state and passes it between Android components as a
 * Parcelable. The secondary constructor reads values in exactly the order writeToParcel writes
 * them. CREATOR calls that constructor to rebuild an instance.
 */
package com.qb.camera.module.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.qb.camera.module.base.BaseEntity

/**
 * @desc:用户实体信息
 */
data class UserEntity(
    val deviceLayeredType: String?,
    val currentTimeMillis: String?,
    val startDateTime: String?,
    val endDateTime: String?,
    val isExpired: Boolean,
    val isPermanent: Boolean,
    val isAttribution: Boolean,
    var showRefundBtn: Boolean,
    var leftFreeImageSegTimes: Int,
    var isSubscribed: Boolean,
     val showVip:String?,
    val compareActivationVersion:Boolean,
    var counter: HashMap<String, Int>?,
    val userGroup: UserGroup
) : BaseEntity(), Parcelable {

    /**
     * Booleans come back from ints, with any non-zero value meaning true. Moving or adding a read
     * here without the same change in writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
       parcel.readHashMap(BaseEntity::class.java.classLoader) as HashMap<String, Int>?,
        parcel.readSerializable() as UserGroup
    ) {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceLayeredType)
        parcel.writeString(currentTimeMillis)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
        // For example, isExpired true is written as 1 and read back as 1 != 0, which is true.
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeInt(if (isPermanent) 1 else 0)
        parcel.writeInt(if (isAttribution) 1 else 0)
        parcel.writeInt(if (showRefundBtn) 1 else 0)
        parcel.writeInt(leftFreeImageSegTimes)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        parcel.writeString(showVip)
        parcel.writeInt(if(compareActivationVersion) 1 else 0)
        parcel.writeMap(counter)
        // The reader casts this to a non-null UserGroup, so it cannot come back null.
        parcel.writeSerializable(userGroup)
    }

    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
