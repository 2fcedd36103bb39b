package com.sylavik.k3.wms.ui.warehousing.backwards.data

import com.sylavik.k3.wms.model.CheckBackWardsResponse

/** The rollback task checked last, for the screen that picks its room and area. */
class CheckBackWardsHolder private constructor() {

    lateinit var response: CheckBackWardsResponse

    companion object {
        private val instance = CheckBackWardsHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
