// Stand-in for Tencent OCR SDK's com.tencent.ocr.sdk.entity.VehicleLicenseCardResult (remote recognition; the SDK is not served).
package com.tencent.ocr.sdk.entity;

/**
 * A recognised vehicle licence: its front page, its back page, or both.
 */
public class VehicleLicenseCardResult {
    private VehicleFrontInfo vehicleFrontInfo;
    private VehicleBackInfo vehicleBackInfo;

    public VehicleFrontInfo getVehicleFrontInfo() {
        return vehicleFrontInfo;
    }

    public void setVehicleFrontInfo(VehicleFrontInfo vehicleFrontInfo) {
        this.vehicleFrontInfo = vehicleFrontInfo;
    }

    public VehicleBackInfo getVehicleBackInfo() {
        return vehicleBackInfo;
    }

    public void setVehicleBackInfo(VehicleBackInfo vehicleBackInfo) {
        this.vehicleBackInfo = vehicleBackInfo;
    }
}
