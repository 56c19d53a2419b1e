/*
 * Holds a sample-text response as a status string, a description string and a list of entries.
 * Each entry is a flat set of string fields with no parsing, so even weight and year stay text.
 * The list is null until set, so callers must null-check before iterating.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class MovieTextSampleResult {

    private String status;
    private String descinfo;
    /**
     * Stored and returned by reference, so changes made through the getter's list show up here.
     */
    private List<ImgmovietextsDTO> imgmovietexts;

    public String getStatus() {
        return status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public List<ImgmovietextsDTO> getImgmovietexts() {
        return imgmovietexts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setImgmovietexts(List<ImgmovietextsDTO> imgmovietexts) {
        this.imgmovietexts = imgmovietexts;
    }

    /**
     * One entry holding ids, a title, content and descriptive attributes, all as strings.
     */
    public static class ImgmovietextsDTO {

        /**
         * Kept apart from id; the class itself never links the two.
         */
        private String hid;
        private String area;
        private String content;
        private String id;
        private String title;
        private String movieType;
        /**
         * Stored as text, so numeric comparison or sorting needs a conversion that fails on
         * non-numeric input.
         */
        private String weight;
        private String director;
        /**
         * Also text, so "2001" and "2001 " count as different values.
         */
        private String year;

        public String getHid() {
            return hid;
        }

        public String getArea() {
            return area;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMovieType() {
            return movieType;
        }

        public String getWeight() {
            return weight;
        }

        public String getDirector() {
            return director;
        }

        public String getYear() {
            return year;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMovieType(String movieType) {
            this.movieType = movieType;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
