package com.qb.effect.ar.struct

import com.qb.effect.resource.Material

/**
 * One sticker tab: its title and materials.
 */
class CategoryTabItem(val title: String, val items: List<Material>)
