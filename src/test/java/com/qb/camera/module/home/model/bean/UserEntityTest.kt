/*
 * Checks that a UserEntity written to an Android Parcel and read back through its CREATOR equals
 * the original. It runs the check with a one-entry counter map and again with a null one, using
 * Robolectric's working Parcel.
 */
package com.qb.camera.module.home.model.bean

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserEntityTest {

    private fun roundTrip(user: UserEntity): UserEntity {
        val parcel = Parcel.obtain()
        user.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it is reset to 0; otherwise
        // createFromParcel would start reading past everything written.
        parcel.setDataPosition(0)
        // also recycles the Parcel only after the object has been read from it.
        return UserEntity.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    private fun user(counter: HashMap<String, Int>?) = UserEntity(
        "vip", "1700000000000", "2024-01-01", null, false, true, true, false, 3, true, "1", false,
        counter, UserGroup(2)
    )

    @Test
    fun parcelRoundTripKeepsEveryField() {
        val user = user(hashMapOf("tab_sticker1" to 2))
        assertEquals(user, roundTrip(user))
        assertEquals(null, roundTrip(user(null)).counter)
    }
}
