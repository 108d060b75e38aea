/*
 * Holds four nullable string values and carries them through Android Parcels. The private
 * constructor reads them back in the same order that writeToParcel writes them. clone builds its
 * copy by sending this object through that same parcel round trip.
 */
package com.fennevex.mclientdesk.object;

import android.os.Parcel;
import android.os.Parcelable;

public class TotalValDataBean implements Parcelable, Cloneable {

    private String addLumpsum;
    private String addSip;
    private String mappedInv;
    private String unMappedInv;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either order would
     * swap values between fields.
     */
    private TotalValDataBean(Parcel in) {
        addLumpsum = in.readString();
        addSip = in.readString();
        mappedInv = in.readString();
        unMappedInv = in.readString();
    }

    public static final Creator<TotalValDataBean> CREATOR = new Creator<TotalValDataBean>() {
        @Override
        public TotalValDataBean createFromParcel(Parcel in) {
            return new TotalValDataBean(in);
        }

        @Override
        public TotalValDataBean[] newArray(int size) {
            return new TotalValDataBean[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        super.clone();
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);

        // Marshalling to bytes lets the first parcel be recycled before the copy is read.
        byte[] bytes = parcel.marshall();
        parcel.recycle();

        Parcel ret = Parcel.obtain();
        ret.unmarshall(bytes, 0, bytes.length);
        // Rewinds the parcel, because unmarshall leaves the read position at the end of the data,
        // where the reads would find nothing.
        ret.setDataPosition(0);
        TotalValDataBean copy = TotalValDataBean.CREATOR.createFromParcel(ret);
        ret.recycle();
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getAddLumpsum() {
        return addLumpsum;
    }

    public String getAddSip() {
        return addSip;
    }

    public String getMappedInv() {
        return mappedInv;
    }

    public String getUnMappedInv() {
        return unMappedInv;
    }

    public void setAddLumpsum(String addLumpsum) {
        this.addLumpsum = addLumpsum;
    }

    public void setAddSip(String addSip) {
        this.addSip = addSip;
    }

    public void setMappedInv(String mappedInv) {
        this.mappedInv = mappedInv;
    }

    public void setUnMappedInv(String unMappedInv) {
        this.unMappedInv = unMappedInv;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(addLumpsum);
        dest.writeString(addSip);
        dest.writeString(mappedInv);
        dest.writeString(unMappedInv);
    }
}
