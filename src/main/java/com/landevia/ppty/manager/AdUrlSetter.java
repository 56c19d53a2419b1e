package com.landevia.ppty.manager;

public abstract class AdUrlSetter {
    public abstract void setAdUrl(String type);
}
