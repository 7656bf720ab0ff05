/*
 * Type tags that list entries report through ListItem.itemType, one per entry kind.
 */
package com.belvevel.weaponsoundsringtones.server.data.model.items

enum class ListItemType {
    HEADER_ITEM,
    RINGTONE_ITEM,
    VIDEO_ITEM,
    IMAGE_ITEM
}
