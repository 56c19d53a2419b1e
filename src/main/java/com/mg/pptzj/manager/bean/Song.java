/*
 * Holds one local audio file's name, path, singer, duration and size.
 */
package com.mg.pptzj.manager.bean;

public class Song {
	public int ID;
	public String name;
	public String path;
	public String pathUrl;
	public String singer;
	public int duration;
	public long size;
}
