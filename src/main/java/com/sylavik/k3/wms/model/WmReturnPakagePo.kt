package com.sylavik.k3.wms.model

/**
 * A PO a return package may be matched with; isSelect is the user's tick in the PO sheet.
 */
class WmReturnPakagePo(var poId: String = "", var isSelect: Boolean = false)
