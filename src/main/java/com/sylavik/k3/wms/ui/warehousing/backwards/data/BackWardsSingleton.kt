package com.sylavik.k3.wms.ui.warehousing.backwards.data

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto

/** The rollback task being picked, and the materials a scan found (the chosen one first). */
class BackWardsSingleton private constructor() {

    lateinit var taskId: String
    lateinit var materialDtos: List<MaterialDto>

    companion object {
        private val instance = BackWardsSingleton()

        @JvmStatic
        fun getInstance() = instance
    }
}
