// Stand-in for Tencent OCR SDK's com.tencent.ocr.sdk.entity.VehicleBackInfo (remote recognition; the SDK is not served).
package com.tencent.ocr.sdk.entity;

/**
 * The fields read from the back page of a vehicle licence.
 */
public class VehicleBackInfo {
    private String plateNo;
    private String fileNo;
    private String allowNum;
    private String totalMass;
    private String curbWeight;
    private String loadQuality;
    private String externalSize;
    private String marks;
    private String record;
    private String totalQuasiMass;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public String getAllowNum() {
        return allowNum;
    }

    public void setAllowNum(String allowNum) {
        this.allowNum = allowNum;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getLoadQuality() {
        return loadQuality;
    }

    public void setLoadQuality(String loadQuality) {
        this.loadQuality = loadQuality;
    }

    public String getExternalSize() {
        return externalSize;
    }

    public void setExternalSize(String externalSize) {
        this.externalSize = externalSize;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getTotalQuasiMass() {
        return totalQuasiMass;
    }

    public void setTotalQuasiMass(String totalQuasiMass) {
        this.totalQuasiMass = totalQuasiMass;
    }
}
