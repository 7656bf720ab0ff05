/*
 * List entry describing one ringtone; it returns itself as item and reports RINGTONE_ITEM. Save
 * name, save path and favorite flag are mutable, the rest fixed.
 */
package com.belvevel.weaponsoundsringtones.server.data.model.items

data class RingtoneItem(
    val ringtoneId: Int,
    val ringtoneName: String,
    val ringtoneSound: Int,
    var ringtoneSaveName: String,
    var ringtoneSavePath: String,
    val ringtoneDuration: Int,
    var isRingtoneFavorite: Boolean
) : ListItem {
    override val item: RingtoneItem
        get() = this
    override val itemType: ListItemType
        get() = ListItemType.RINGTONE_ITEM
}
