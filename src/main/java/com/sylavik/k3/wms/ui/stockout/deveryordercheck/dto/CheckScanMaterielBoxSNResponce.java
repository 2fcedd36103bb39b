/*
 * Holds a scan result in two parts: a ScanPnDtoBean with a result code, counts and nested detail
 * lists, and a list of BoxInfoBean entries. Every class here is a mutable bean with no logic of
 * its own, so values change only through setters. Getters hand back the stored objects, lists
 * included, without copying them. Nesting is strict: a material's fields are reached by walking
 * scanPnDto, then scanMatInfoDtos, then material, and each step can be null if it was never set.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.util.List;

public class CheckScanMaterielBoxSNResponce {
    /**
     * Both fields start as null and stay that way until their setters run; nothing here creates
     * empty defaults, so readers must null-check both.
     */
    private ScanPnDtoBean scanPnDto;
    private List<BoxInfoBean> boxInfo;


    /**
     * Returns the stored bean itself, so changes made through the returned object show up in this
     * response.
     */
    public ScanPnDtoBean getScanPnDto() {
        return scanPnDto;
    }

    public void setScanPnDto(ScanPnDtoBean scanPnDto) {
        this.scanPnDto = scanPnDto;
    }

    /**
     * Returns the live list reference, or null if setBoxInfo was never called; adding or removing
     * entries through it changes this object's boxInfo.
     */
    public List<BoxInfoBean> getBoxInfo() {
        return boxInfo;
    }

    /**
     * Keeps the caller's list as it is, with no copy, so the caller's later edits to that list are
     * visible here too.
     */
    public void setBoxInfo(List<BoxInfoBean> boxInfo) {
        this.boxInfo = boxInfo;
    }

    /**
     * Summary part of the response, made up of a result code, three int counts, a completion flag
     * and three lists; none of these is checked or computed here.
     */
    public static class ScanPnDtoBean {
        private String resultCode;
        /**
         * Primitive fields read as false or 0 when never set, so an unset allFinished, sumQty,
         * sumCheckQty or scanQty cannot be told apart from a real false or zero.
         */
        private boolean allFinished;
        private int sumQty;
        private int sumCheckQty;
        private int scanQty;
        /**
         * The two typed lists hold the nested bean classes declared below; each setter replaces
         * the whole list reference rather than merging entries.
         */
        private List<ScanOrderItemDtosBean> scanOrderItemDtos;
        private List<ScanMatInfoDtosBean> scanMatInfoDtos;
        /**
         * The wildcard element type lets setFinishedDOID accept a list of any element type, but
         * entries can only be read back as Object and must be cast by the caller.
         */
        private List<?> finishedDOID;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        /**
         * A primitive boolean gets an is-prefixed getter, as the JavaBeans naming convention
         * expects, rather than getAllFinished.
         */
        public boolean isAllFinished() {
            return allFinished;
        }

        public void setAllFinished(boolean allFinished) {
            this.allFinished = allFinished;
        }

        /**
         * sumQty, sumCheckQty and scanQty are independent; nothing keeps them consistent, so
         * setting scanQty to 5 leaves sumQty and sumCheckQty unchanged.
         */
        public int getSumQty() {
            return sumQty;
        }

        public void setSumQty(int sumQty) {
            this.sumQty = sumQty;
        }

        public int getSumCheckQty() {
            return sumCheckQty;
        }

        public void setSumCheckQty(int sumCheckQty) {
            this.sumCheckQty = sumCheckQty;
        }

        public int getScanQty() {
            return scanQty;
        }

        public void setScanQty(int scanQty) {
            this.scanQty = scanQty;
        }

        /**
         * Like the other list getters, this returns the stored list or null, never an empty
         * placeholder.
         */
        public List<ScanOrderItemDtosBean> getScanOrderItemDtos() {
            return scanOrderItemDtos;
        }

        public void setScanOrderItemDtos(List<ScanOrderItemDtosBean> scanOrderItemDtos) {
            this.scanOrderItemDtos = scanOrderItemDtos;
        }

        public List<ScanMatInfoDtosBean> getScanMatInfoDtos() {
            return scanMatInfoDtos;
        }

        public void setScanMatInfoDtos(List<ScanMatInfoDtosBean> scanMatInfoDtos) {
            this.scanMatInfoDtos = scanMatInfoDtos;
        }

        public List<?> getFinishedDOID() {
            return finishedDOID;
        }

        public void setFinishedDOID(List<?> finishedDOID) {
            this.finishedDOID = finishedDOID;
        }

        /**
         * Element type of scanOrderItemDtos: a doId string with two ints, item and qty, both 0
         * until set.
         */
        public static class ScanOrderItemDtosBean {
            private String doId;
            private int item;
            private int qty;

            /**
             * doId is kept as a String, unlike item and qty, so no numeric conversion happens on
             * it here.
             */
            public String getDoId() {
                return doId;
            }

            public void setDoId(String doId) {
                this.doId = doId;
            }

            public int getItem() {
                return item;
            }

            public void setItem(int item) {
                this.item = item;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }

        /**
         * Element type of scanMatInfoDtos: custId and two int counts, qty and lackqty, plus a
         * nested MaterialBean that stays null until setMaterial runs.
         */
        public static class ScanMatInfoDtosBean {
            private String custId;
            private int qty;
            private int lackqty;
            private MaterialBean material;

            public String getCustId() {
                return custId;
            }

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            /**
             * lackqty is stored exactly as given; it is not derived from qty or from any other
             * field here.
             */
            public int getLackqty() {
                return lackqty;
            }

            public void setLackqty(int lackqty) {
                this.lackqty = lackqty;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            public void setMaterial(MaterialBean material) {
                this.material = material;
            }

            /**
             * Flat record of material attributes, mostly Strings, with gweight, nweight, length,
             * width and height as ints, volume, packRedundance and weightSpecific as doubles, and
             * delflag and groupFlag as booleans.
             */
            public static class MaterialBean {
                private String materialId;
                private String partnerId;
                private String materialName;
                private String materialSname;
                private String materialEngname;
                private String materialType;
                private String materialBrand;
                private String materialChecksign;
                private String materialUnit;
                /**
                 * gweight, nweight, length, width and height are ints and hold whole numbers only,
                 * unlike volume, packRedundance and weightSpecific, which are doubles.
                 */
                private int gweight;
                private int nweight;
                private String munit;
                private String wunit;
                private int length;
                private int width;
                private int height;
                private double volume;
                private String vunit;
                /**
                 * delflag and groupFlag read as false when never set.
                 */
                private boolean delflag;
                private String creator;
                /**
                 * createTime and modifyTime are plain Strings, so no date parsing or format check
                 * happens here; ordering or comparing them by time needs the caller to parse them
                 * first.
                 */
                private String createTime;
                private String modifier;
                private String modifyTime;
                private String packagerule;
                private String materialtypeName;
                private boolean groupFlag;
                private String materialSpecification;
                private double packRedundance;
                private double weightSpecific;
                private String factoryId;
                private String proRecordCode;
                private String storTemperature;
                private String storHumidity;
                private String transCondition;

                /**
                 * Each MaterialBean accessor only reads or replaces its own field; no value is
                 * derived, so volume is not computed from length, width and height.
                 */
                public String getMaterialId() {
                    return materialId;
                }

                public void setMaterialId(String materialId) {
                    this.materialId = materialId;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public void setPartnerId(String partnerId) {
                    this.partnerId = partnerId;
                }

                public String getMaterialName() {
                    return materialName;
                }

                public void setMaterialName(String materialName) {
                    this.materialName = materialName;
                }

                public String getMaterialSname() {
                    return materialSname;
                }

                public void setMaterialSname(String materialSname) {
                    this.materialSname = materialSname;
                }

                public String getMaterialEngname() {
                    return materialEngname;
                }

                public void setMaterialEngname(String materialEngname) {
                    this.materialEngname = materialEngname;
                }

                public String getMaterialType() {
                    return materialType;
                }

                public void setMaterialType(String materialType) {
                    this.materialType = materialType;
                }

                public String getMaterialBrand() {
                    return materialBrand;
                }

                public void setMaterialBrand(String materialBrand) {
                    this.materialBrand = materialBrand;
                }

                public String getMaterialChecksign() {
                    return materialChecksign;
                }

                public void setMaterialChecksign(String materialChecksign) {
                    this.materialChecksign = materialChecksign;
                }

                public String getMaterialUnit() {
                    return materialUnit;
                }

                public void setMaterialUnit(String materialUnit) {
                    this.materialUnit = materialUnit;
                }

                public int getGweight() {
                    return gweight;
                }

                public void setGweight(int gweight) {
                    this.gweight = gweight;
                }

                public int getNweight() {
                    return nweight;
                }

                public void setNweight(int nweight) {
                    this.nweight = nweight;
                }

                public String getMunit() {
                    return munit;
                }

                public void setMunit(String munit) {
                    this.munit = munit;
                }

                public String getWunit() {
                    return wunit;
                }

                public void setWunit(String wunit) {
                    this.wunit = wunit;
                }

                public int getLength() {
                    return length;
                }

                public void setLength(int length) {
                    this.length = length;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public double getVolume() {
                    return volume;
                }

                public void setVolume(double volume) {
                    this.volume = volume;
                }

                public String getVunit() {
                    return vunit;
                }

                public void setVunit(String vunit) {
                    this.vunit = vunit;
                }

                public boolean isDelflag() {
                    return delflag;
                }

                public void setDelflag(boolean delflag) {
                    this.delflag = delflag;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getModifier() {
                    return modifier;
                }

                public void setModifier(String modifier) {
                    this.modifier = modifier;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public String getPackagerule() {
                    return packagerule;
                }

                public void setPackagerule(String packagerule) {
                    this.packagerule = packagerule;
                }

                public String getMaterialtypeName() {
                    return materialtypeName;
                }

                public void setMaterialtypeName(String materialtypeName) {
                    this.materialtypeName = materialtypeName;
                }

                public boolean isGroupFlag() {
                    return groupFlag;
                }

                public void setGroupFlag(boolean groupFlag) {
                    this.groupFlag = groupFlag;
                }

                public String getMaterialSpecification() {
                    return materialSpecification;
                }

                public void setMaterialSpecification(String materialSpecification) {
                    this.materialSpecification = materialSpecification;
                }

                public double getPackRedundance() {
                    return packRedundance;
                }

                public void setPackRedundance(double packRedundance) {
                    this.packRedundance = packRedundance;
                }

                public double getWeightSpecific() {
                    return weightSpecific;
                }

                public void setWeightSpecific(double weightSpecific) {
                    this.weightSpecific = weightSpecific;
                }

                public String getFactoryId() {
                    return factoryId;
                }

                public void setFactoryId(String factoryId) {
                    this.factoryId = factoryId;
                }

                public String getProRecordCode() {
                    return proRecordCode;
                }

                public void setProRecordCode(String proRecordCode) {
                    this.proRecordCode = proRecordCode;
                }

                public String getStorTemperature() {
                    return storTemperature;
                }

                public void setStorTemperature(String storTemperature) {
                    this.storTemperature = storTemperature;
                }

                public String getStorHumidity() {
                    return storHumidity;
                }

                public void setStorHumidity(String storHumidity) {
                    this.storHumidity = storHumidity;
                }

                public String getTransCondition() {
                    return transCondition;
                }

                public void setTransCondition(String transCondition) {
                    this.transCondition = transCondition;
                }
            }
        }
    }

    /**
     * Per-box detail entry whose nine fields are all Strings, qty included, so a missing value
     * reads as null rather than 0.
     */
    public static class BoxInfoBean {
        private String bom;
        private String costItem;
        private String sn;
        /**
         * qty here is a String, while the qty fields in ScanOrderItemDtosBean and
         * ScanMatInfoDtosBean are ints, so they cannot be combined without a conversion.
         */
        private String qty;
        private String desc;
        private String model;
        private String contractNo;
        private String boxBarCode;
        private String responseType;

        /**
         * Although responseType's accessors come first, they work like the others: a plain get and
         * set with no checks.
         */
        public String getResponseType() {
            return responseType;
        }

        public void setResponseType(String responseType) {
            this.responseType = responseType;
        }

        public String getBom() {
            return bom;
        }

        public void setBom(String bom) {
            this.bom = bom;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Returns the raw text as stored; a stored "12" has to be converted, for example with
         * Integer.parseInt, before it can be added to an int count, and that call throws
         * NumberFormatException on null or non-numeric text.
         */
        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getCostItem() {
            return costItem;
        }

        public void setCostItem(String costItem) {
            this.costItem = costItem;
        }

        /**
         * boxBarCode, bom and model also appear as String fields of CheckMaterialBoxSNDto.
         */
        public String getBoxBarCode() {
            return boxBarCode;
        }

        public void setBoxBarCode(String boxBarCode) {
            this.boxBarCode = boxBarCode;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }
    }
}
