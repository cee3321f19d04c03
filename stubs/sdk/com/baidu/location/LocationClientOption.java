// Stand-in for the Baidu location options: the stand-in client needs none of them.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int span) {
    }

    public void setAddrType(String type) {
    }

    public void setIsNeedAddress(boolean need) {
    }
}
