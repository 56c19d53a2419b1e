/*
 * Holds a domain name together with a list of backup ServerProfile entries, and carries both
 * across Android Parcel boundaries. The constructors build the list from a list, an array or a
 * single profile. writeToParcel writes the domain and then the typed list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.mi.milink.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiLinkIpConfig implements Parcelable{
    private String mDomain;

    /**
     * Only the array and single-profile constructors create a new list; the setter and the list
     * constructor store the caller's list reference as is, so later changes to that list show
     * here.
     */
    private List<ServerProfile> mBackupIpList;

    public List<ServerProfile> getBackupIpList() {
        return mBackupIpList;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setBackupIpList(List<ServerProfile> backupIpList) {
        mBackupIpList = backupIpList;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public MiLinkIpConfig(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDomain);
        dest.writeTypedList(mBackupIpList);
    }

    public static final Creator<MiLinkIpConfig> CREATOR = new Creator<MiLinkIpConfig>() {
        @Override
        public MiLinkIpConfig createFromParcel(Parcel source) {
            return new MiLinkIpConfig(source);
        }

        @Override
        public MiLinkIpConfig[] newArray(int size) {
            return new MiLinkIpConfig[size];
        }
    };

    public MiLinkIpConfig(String domain, List<ServerProfile> backupIpList){
        mDomain = domain;
        mBackupIpList = backupIpList;
    }

    /**
     * A null array yields an empty ArrayList rather than a null field, so the list can be iterated
     * and added to. For example, (domain, null) gives a list of size 0.
     */
    public MiLinkIpConfig(String domain, ServerProfile[] backupServerProfiles){
        mDomain = domain;
        mBackupIpList = new ArrayList<>();
        if(backupServerProfiles!=null){
            mBackupIpList.addAll(Arrays.asList(backupServerProfiles));
        }
    }

    /**
     * Builds a one-element list; the profile is added without a null check.
     */
    public MiLinkIpConfig(String domain, @NonNull ServerProfile backupIp){
        mDomain = domain;
        mBackupIpList = new ArrayList<>(1);
        mBackupIpList.add(backupIp);
    }

    public MiLinkIpConfig(Parcel in) {
        mDomain = in.readString();
        // Must read in the same order writeToParcel writes. A null list written by writeTypedList
        // reads back as null here, not as an empty list.
        mBackupIpList = in.createTypedArrayList(ServerProfile.CREATOR);
    }
}
