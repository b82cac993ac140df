/*
 * Describes one sample photo: an imageName that the sample adapter resolves as a drawable, a
 * large-image name, a title and a description. It also carries isSelect, which is set to 1 for the
 * tapped sample and 0 for the rest and decides the row's background color.
 */
package com.ixroro.emergencyhelper.model;

public class EmergencyTakePhotoSample {
    public String bigImageName;
    public String imageDescription;
    public String imageName;
    public String imageTitle;
    public int isSelect;

    @Override
    public String toString() {
        return "EmergencyTakePhotoSample{" +
                "bigImageName='" + bigImageName + '\'' +
                ", imageDescription='" + imageDescription + '\'' +
                ", imageName='" + imageName + '\'' +
                ", imageTitle='" + imageTitle + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
