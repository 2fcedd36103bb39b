/*
 * Mutable data holder for one item row: place, container, material, stock, state, quality and
 * quantity, batch attributes such as production and expiry dates, batch, project, supplier and
 * order codes, two display flags, date ranges and a list of TagActionDto. The long constructor
 * sets every field except the four Date range fields and the tag list, which only their setters
 * fill. getProDate trims the stored production date to its first ten characters, while getExpDate
 * returns the expiry date untouched. clone() gives a shallow copy through Object.clone.
 */
package com.sylavik.k3.wms.model;

import android.text.TextUtils;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class InnertransItem implements Cloneable {
    private Long keyId;

    private Long id;

    private String itoId;

    private Long toItemId;

    private String placeId;

    private String containerId;

    private Integer item;

    private String ioFlag;

    private String materialId;

    private String materialName;

    private String stockName;

    private String state;

    private String materialQuality;

    /**
     * BigDecimal keeps fractional quantities exact; null until set.
     */
    private BigDecimal qty;

    private String stockId;
    //生产日期
    private String proDate;
    //过期日期
    private String expDate;

    /**
     * 物料批次
     */
    private String batchCode;

    /**
     * 项目号
     */
    private String projectCode;

    /**
     * 供货商
     */
    private String supplierId;

    /**
     * 订单号
     */
    private String orderId;
    /**
     * 物料号
     */
    private String extMaterialId;

    private String custId;

    /**
     * Each flag has two readers, isIfShow... and getIfShow..., that return the same field.
     */
    private boolean ifShowProdate;//判断当前是否单独显示生产日期

    private boolean ifShowOrderNum;//判断当前是否单独显示订单号

    /**
     * 生产日期起
     */
    private Date proDateBegin;

    /**
     * 生产日期止
     */
    private Date proDateEnd;

    /**
     * 失效日期起
     */
    private Date expDateBegin;

    /**
     * 失效日期止
     */
    private Date expDateEnd;

    /**
     * 上架标签
     */
    private List<TagActionDto> tagActionDtoList;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public boolean isIfShowProdate() {
        return ifShowProdate;
    }

    public void setIfShowProdate(boolean ifShowProdate) {
        this.ifShowProdate = ifShowProdate;
    }

    public boolean isIfShowOrderNum() {
        return ifShowOrderNum;
    }

    public void setIfShowOrderNum(boolean ifShowOrderNum) {
        this.ifShowOrderNum = ifShowOrderNum;
    }

    public InnertransItem() {
    }

    /**
     * The parameter order differs from the field order: extMaterialId follows materialId, stockId
     * comes before stockName, and batchCode and projectCode come before proDate and expDate.
     * Callers pass values by position, so they must follow this order.
     */
    public InnertransItem(Long keyId, Long id, String itoId, Long toItemId, String placeId, String containerId, Integer item, String ioFlag, String materialId, String extMaterialId, String materialName, String stockId, String stockName, String state, String materialQuality, BigDecimal qty, String batchCode, String projectCode, String proDate, String expDate, String supplierId, String orderId, String custId, boolean ifShowProdate, boolean ifShowOrderNum) {
        this.keyId = keyId;
        this.id = id;
        this.itoId = itoId;
        this.toItemId = toItemId;
        this.placeId = placeId;
        this.containerId = containerId;
        this.item = item;
        this.ioFlag = ioFlag;
        this.materialId = materialId;
        this.extMaterialId = extMaterialId;
        this.materialName = materialName;
        this.stockId = stockId;
        this.stockName = stockName;
        this.state = state;
        this.materialQuality = materialQuality;
        this.qty = qty;
        this.batchCode = batchCode;
        this.projectCode = projectCode;
        this.proDate = proDate;
        this.expDate = expDate;
        this.supplierId = supplierId;
        this.orderId = orderId;
        this.custId = custId;
        this.ifShowProdate = ifShowProdate;
        this.ifShowOrderNum = ifShowOrderNum;
    }


    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getToItemId() {
        return toItemId;
    }

    public void setToItemId(Long toItemId) {
        this.toItemId = toItemId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public Integer getItem() {
        return item;
    }

    public void setItem(Integer item) {
        this.item = item;
    }

    public String getIoFlag() {
        return ioFlag;
    }

    public void setIoFlag(String ioFlag) {
        this.ioFlag = ioFlag;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * A value longer than ten characters is cut to its first ten, so a 19-character date-time
     * keeps only its leading ten-character date part. Null or shorter values are returned as
     * stored. The field itself is never changed, so setProDate followed by this getter can return
     * less than was set.
     */
    public String getProDate() {
        if (proDate != null && proDate.length() > 10 ) {
            return proDate.substring(0, 10);
        }
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returned exactly as stored, with no trimming like getProDate applies.
     */
    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    /**
     * Checks the raw field, so it looks at the stored value, not the ten-character value
     * getProDate returns.
     */
    private boolean proDateIsEmpty(){
        return TextUtils.isEmpty(proDate);
    }

    public boolean getIfShowProdate() {
       return ifShowProdate;
    }

    public boolean getIfShowOrderNum() {
        return ifShowOrderNum;
    }

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public void setExtMaterialId(String extMaterialId) {
        this.extMaterialId = extMaterialId;
    }

    public List<TagActionDto> getTagActionDtoList() {
        return tagActionDtoList;
    }

    public void setTagActionDtoList(List<TagActionDto> tagActionDtoList) {
        this.tagActionDtoList = tagActionDtoList;
    }

    public String getItoId() {
        return itoId;
    }

    public void setItoId(String itoId) {
        this.itoId = itoId;
    }

    /**
     * The class implements Cloneable, so super.clone() does not throw here and the null path is
     * never taken. The copy is shallow: the clone shares the tag list, the Date objects and the
     * BigDecimal with the original, so changing the shared list through either object shows in
     * both.
     */
    @Override
    public Object clone(){
        InnertransItem innertransItem = null;
        try {
            innertransItem = (InnertransItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return innertransItem;
    }
}
