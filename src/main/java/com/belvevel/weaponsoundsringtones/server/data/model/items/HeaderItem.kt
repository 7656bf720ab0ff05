/*
 * List entry carrying header text; it returns itself as item and reports HEADER_ITEM.
 */
package com.belvevel.weaponsoundsringtones.server.data.model.items

data class HeaderItem(val content: String) : ListItem {
    override val item: HeaderItem
        get() = this
    override val itemType: ListItemType
        get() = ListItemType.HEADER_ITEM
}
