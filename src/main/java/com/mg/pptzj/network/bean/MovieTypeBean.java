/*
 * Describes one selectable type with an int id, a display string, a separate send string and a
 * selected flag. The selected flag starts false in all three constructors and changes only through
 * setSelected.
 */
package com.mg.pptzj.network.bean;

public class MovieTypeBean {

   private int id;

    private String movieType;

    private boolean selected =false;

    private String movieTypeSend;

    public int getId() {
        return id;
    }

    public String getMovieType() {
        return movieType;
    }

    public String getMovieTypeSend() {
        return movieTypeSend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public void setMovieTypeSend(String movieTypeSend) {
        this.movieTypeSend = movieTypeSend;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MovieTypeBean() {
    }

    /**
     * Takes the display string before the id; movieTypeSend stays null with this constructor.
     */
    public MovieTypeBean(String movieType, int id) {
        this.id = id;
        this.movieType = movieType;
    }

    /**
     * Sets all fields except selected; the argument order is display string, send string, id.
     */
    public MovieTypeBean(String movieType,String movieTypeSend,int id) {
        this.id = id;
        this.movieType = movieType;
        this.movieTypeSend = movieTypeSend;
    }

}
