/*
 * Common contract for list entries: the entry itself plus its type tag.
 */
package com.belvevel.weaponsoundsringtones.server.data.model.items

interface ListItem {
    val item: ListItem
    val itemType: ListItemType
}
