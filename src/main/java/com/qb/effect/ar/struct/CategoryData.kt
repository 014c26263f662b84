package com.qb.effect.ar.struct

/**
 * The sticker tabs, as sticker.json and the cached config hold them.
 */
class CategoryData(val tabs: List<CategoryTabItem>)
