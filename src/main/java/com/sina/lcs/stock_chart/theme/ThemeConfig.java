/*
 * Builds and holds one process-wide set of chart colours, text sizes, border widths and drawable
 * resource ids for a light (WHITE) or dark (BLACK) look. ThemeConfig.Builder builds Common first.
 * It then passes that Common to the builders of Kline, LineType, IndexType, MarkerView and AVG,
 * and to the MagicTdSetting and CyqSetting constructors, which copy its background and
 * up/equal/down colours. IndexSetting and IndividualDetailConfig are built from the theme alone.
 * Every value is a plain int fixed at build time, so switching theme means building a whole new
 * ThemeConfig and replacing the static instance.
 */
package com.sina.lcs.stock_chart.theme;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.sina.lcs.quotation.R;

public class ThemeConfig {

    /**
     * Most builders below have a WHITE case and a default branch, so BLACK, and any value added
     * here later, gets the default (dark) values. IndividualDetailConfig is the exception: it
     * lists both names and leaves every field 0 for anything else.
     */
    public enum Theme {
        BLACK, WHITE
    }

    /**
     * Built once when the class loads, so the light theme applies until setThemeConfig is called.
     * Because it is replaced rather than mutated, code that keeps its own reference to an older
     * instance, or to one of its parts, keeps showing the old theme. Reading
     * ThemeConfig.themeConfig at the time of use picks up the current theme.
     */
    public static ThemeConfig themeConfig = new Builder(Theme.WHITE).build();

    /**
     * These part objects are set only by Builder.build. An instance created with the implicit
     * constructor has them all null.
     */
    public IndexSetting indexSetting;
    public Common common;
    public Kline kline;
    public LineType lineType;
    public IndexType indexType;
    public MarkerView markerView;
    public AVG avg;
    public IndividualDetailConfig individualDetailConfig;
    public MagicTdSetting magicTdSetting;
    public CyqSetting cyqSetting;

    /**
     * The full replacement is built before the assignment, so the field is never left pointing at
     * a partly filled config. A null theme throws NullPointerException from the switch in
     * Common.Builder.build, and the current config is kept.
     */
    public static void setThemeConfig(Theme theme) {
        themeConfig = new Builder(theme).build();
    }

    /**
     * CommonColor
     */
    public static class Common {
        /**
         * Holds a drawable resource id, not a colour, as does net_remind_image. Both go in int
         * fields next to the colours.
         */
        public int to_landscape_drawable;//横屏按钮
        /**
         * Other parts copy this value as their own background: Kline and LineType in both themes,
         * IndexType in WHITE only, MarkerView in BLACK only, and AVG in both.
         */
        public int background;
        /**
         * up_color, eq_color and down_color are copied into MarkerView, MagicTdSetting and
         * CyqSetting. Changing them here changes the rise/flat/fall colours of all three.
         */
        public int up_color;
        public int eq_color;
        public int down_color;
        public int net_remind_background;//提示网络状态背景颜色
        public int net_remind_image;//提示网络状态背景图片
        public int k_line_type_tab_background;//K线类型标签背景颜色
        public int gkp_zjlx_des;
        public int line_min_change_background;//分时k点击底部切换色标题背景色
        public int line_min_change_text_color;//分时k点击底部切换色标题文字颜色

        /**
         * Package-private, so only code in this package can build a Common on its own.
         * ThemeConfig.Builder uses it first because every later part reads from its result.
         */
        static class Builder {
            private Theme theme;

            public Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Lint can flag resource ids used where colours are expected. This method stores
             * R.drawable ids in int fields beside colour ints, which is what the suppression
             * covers.
             */
            @SuppressLint("ResourceAsColor")
            public Common build() {
                Common common = new Common();
                // Switching on a null enum throws NullPointerException. Theme must be non-null
                // here and in every other builder.
                switch (theme) {
                    case WHITE:
                        common.gkp_zjlx_des = Color.parseColor("#2100FF");
                        // Color.parseColor reads an eight-digit string as alpha first (#AARRGGBB),
                        // so the first pair sets the opacity, not the blue channel.
                        common.k_line_type_tab_background = Color.parseColor("#FAFAFCFF");
                        common.line_min_change_background = Color.parseColor("#ffffff");
                        common.line_min_change_text_color = Color.parseColor("#333333");
                        common.net_remind_background = Color.parseColor("#ffffff");
                        // Both branches assign this same drawable id. Only to_landscape_drawable
                        // differs by theme.
                        common.net_remind_image = R.drawable.lcs_quotation_net_remind_black;
                        common.to_landscape_drawable = R.drawable.lcs_quotation_img_to_landscape;
                        common.background = Color.parseColor("#ffffff");
                        common.up_color = Color.parseColor("#F24B4B");
                        common.eq_color = Color.parseColor("#A5A5A5");
                        common.down_color = Color.parseColor("#24B383");
                        break;
                    // Reached by BLACK. up_color and down_color match the WHITE values. eq_color
                    // becomes opaque white instead of grey, so flat values stay readable on the
                    // dark background.
                    default:
                        common.gkp_zjlx_des = Color.parseColor("#2100FF");
                        common.k_line_type_tab_background = Color.parseColor("#FAFAFCFF");
                        common.line_min_change_text_color = Color.parseColor("#333333");
                        common.net_remind_background = Color.parseColor("#161616");
                        common.line_min_change_background = Color.parseColor("#ffffff");
                        common.net_remind_image = R.drawable.lcs_quotation_net_remind_black;
                        common.to_landscape_drawable = R.drawable.lcs_quotation_img_to_landscape_black;
                        common.background = Color.parseColor("#11151a");
                        common.up_color = Color.parseColor("#F24B4B");
                        common.eq_color = Color.WHITE;
                        common.down_color = Color.parseColor("#24B383");
                        break;
                }
                return common;
            }
        }
    }

    /**
     * IndexSettingDialogColor
     */
    public static class IndexSetting {
        public int index_name_background;
        public int index_name_color;
        public int reset_btn_background;
        public int reset_btn_color;
        public int background;
        public int setting_name_color;
        public int setting_value_color;
        public int cancel_btn_background;
        public int cancel_btn_color;
        public int confirm_btn_background;
        public int confirm_btn_color;
        /**
         * Holds a drawable resource id chosen per theme, not a colour.
         */
        public int btn_setting_enable;
        public int seek_bar_line_color;
        static class Builder {
            private Theme theme;
            public Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Same lint suppression as Common.Builder.build, because btn_setting_enable receives
             * an R.drawable id.
             */
            @SuppressLint("ResourceAsColor")
            public IndexSetting build() {
                IndexSetting indexSetting = new IndexSetting();
                // The light branch pairs the light greys with a blue confirm text colour. The dark
                // branch uses dark greys with a green confirm background and white button text.
                switch (theme) {
                    case WHITE:
                        indexSetting.index_name_background = Color.parseColor("#ffffff");
                        indexSetting.index_name_color = Color.parseColor("#585d66");
                        indexSetting.reset_btn_background = Color.parseColor("#AAAAAA");
                        indexSetting.reset_btn_color = Color.parseColor("#FFFFFF");
                        indexSetting.background = Color.parseColor("#F5F5F5");
                        indexSetting.setting_name_color = Color.parseColor("#C9C9C9");
                        indexSetting.setting_value_color = Color.parseColor("#666666");
                        indexSetting.cancel_btn_background = Color.parseColor("#AAAAAA");
                        indexSetting.cancel_btn_color = Color.parseColor("#FFFFFF");
                        indexSetting.confirm_btn_background = Color.parseColor("#AAAAAA");
                        indexSetting.confirm_btn_color = Color.parseColor("#0B86FE");
                        indexSetting.seek_bar_line_color = Color.parseColor("#cccccc");
                        indexSetting.btn_setting_enable = R.drawable.lcs_quotation_index_setting_white;
                        break;
                    default:
                        indexSetting.index_name_background = Color.parseColor("#2a2e36");
                        indexSetting.index_name_color = Color.parseColor("#c9c9c9");
                        indexSetting.reset_btn_background = Color.parseColor("#373c45");
                        indexSetting.reset_btn_color = Color.parseColor("#FFFFFF");
                        indexSetting.background = Color.parseColor("#2a2e36");
                        indexSetting.setting_name_color = Color.parseColor("#666666");
                        indexSetting.setting_value_color = Color.parseColor("#c9c9c9");
                        indexSetting.cancel_btn_background = Color.parseColor("#3c4045");
                        indexSetting.cancel_btn_color = Color.WHITE;
                        indexSetting.confirm_btn_background = Color.parseColor("#0b9328");
                        indexSetting.confirm_btn_color = Color.WHITE;
                        indexSetting.seek_bar_line_color = Color.GRAY;
                        indexSetting.btn_setting_enable = R.drawable.lcs_quotation_index_setting_black;
                        break;
                }
                return indexSetting;
            }
        }
    }

    /**
     * KlineColor
     */
    public static class Kline {
        public int background;
        public int left_axis_label_color;
        public int bottom_axis_background;
        public int bottom_axis_label_color;
        public int bottom_axis_line_color;
        public int grid_color;
        public int border_color;
        public int candle_increasing_color;//k阳线红色
        public int candle_decreasing_color;//k阴线绿色
        public int candle_immobile_color;//k不动线颜色
        public int high_light_color;
        public int high_light_label_color;
        public int high_light_label_bg_color;
        public int axis_label_color;
        public int axis_label_size;
        public int bottom_axis_label_size;
        public int line_label_text_size;
        public int volume_label_color;
        public int candle_dash_color;
        public int candle_weex_increasing_color;
        // index line colours, in line order
        public int index_a;
        public int index_b;
        public int index_c;
        public int index_d;
        public int index_e;

        /**
         * Takes the already-built Common so that the chart background equals common.background in
         * both themes.
         */
        static class Builder {
            private Theme theme;
            private Common common;

            public Builder(Theme theme, Common common) {
                this.theme = theme;
                this.common = common;
            }

            @SuppressLint("ResourceAsColor")
            public Kline build() {
                Kline kline = new Kline();
                // These three text sizes and the five index colours are set before the switch, so
                // they are the same for both themes. The code does not state a unit for the sizes.
                kline.axis_label_size = 10;
                kline.bottom_axis_label_size = 10;
                kline.line_label_text_size = 10;
                kline.index_a = Color.parseColor("#F5A623");
                kline.index_b = Color.parseColor("#4A90E2");
                kline.index_c = Color.parseColor("#BD10E0");
                kline.index_d = Color.parseColor("#7ED321");
                kline.index_e = Color.parseColor("#8B572A");
                switch (theme) {
                    case WHITE:
                        // Copies the int value at build time. Later changes to common.background
                        // do not reach this field.
                        kline.background = common.background;
                        kline.left_axis_label_color = Color.parseColor("#808080");
                        kline.bottom_axis_label_color = Color.parseColor("#B3B3B3");
                        // One local value feeds the bottom axis line, the grid and the border, so
                        // they always share one colour in the light theme.
                        int lineColor = Color.parseColor("#E6E6E6");
                        kline.bottom_axis_line_color = lineColor;
                        kline.grid_color = lineColor;
                        kline.border_color = lineColor;
                        // These candle colours equal Common's up_color and down_color values but
                        // are parsed again here, not copied. Changing Common alone will not
                        // recolour the candles.
                        kline.candle_increasing_color = Color.parseColor("#F24B4B");
                        kline.candle_decreasing_color = Color.parseColor("#24B383");
                        kline.candle_immobile_color = Color.parseColor("#979BA1");
                        kline.bottom_axis_background = Color.parseColor("#f5f7ff");
                        kline.high_light_color = Color.parseColor("#000000");
                        kline.high_light_label_color = Color.parseColor("#333333");
                        kline.high_light_label_bg_color = Color.parseColor("#F0F0F0");
                        // Must run after left_axis_label_color is assigned. Placed earlier, it
                        // would copy the default 0, which is fully transparent.
                        kline.axis_label_color = kline.left_axis_label_color;
                        kline.volume_label_color = Color.parseColor("#808080");
                        kline.candle_dash_color = Color.parseColor("#979BA1");
                        kline.candle_weex_increasing_color = Color.parseColor("#FFFFFF");
                        break;
                    default:
                        kline.background = common.background;
                        kline.left_axis_label_color = Color.parseColor("#808080");
                        kline.bottom_axis_label_color = Color.parseColor("#666666");
                        kline.bottom_axis_line_color = Color.parseColor("#B3B3B3");
                        kline.bottom_axis_background = Color.parseColor("#f5f7ff");
                        // A chained assignment: grid_color is set first and then copied into
                        // border_color. Unlike the light branch, the bottom axis line gets its own
                        // colour.
                        kline.border_color = kline.grid_color = Color.parseColor("#E6E6E6");
                        // The dark theme uses the platform's pure RED, GREEN and WHITE constants,
                        // not the softer parsed tones of the light branch.
                        kline.candle_increasing_color = Color.RED;
                        kline.candle_decreasing_color = Color.GREEN;
                        kline.candle_immobile_color = Color.WHITE;
                        kline.high_light_color = Color.WHITE;
                        kline.high_light_label_color = Color.WHITE;
                        kline.high_light_label_bg_color = Color.parseColor("#ff3333");
                        kline.axis_label_color = kline.left_axis_label_color;
                        kline.volume_label_color = Color.parseColor("#B3B3B3");
                        kline.candle_dash_color = Color.parseColor("#666666");
                        // Copies kline.background, which was set from common.background a few
                        // lines up, so this line must stay after that assignment.
                        kline.candle_weex_increasing_color = kline.background;
                        break;
                }
                return kline;
            }
        }
    }

    /**
     * k线和分时线
     */
    public static class LineType {
        public int background;
        public int border_color;
        public int text_color;
        public int border_width;
        public int text_size;
        public int selected_border_width;
        public int selected_background;
        public int selected_border_color;
        public int selected_text_color;
        public int selected_text_size;
        public int unselect_text_size;

        /**
         * Receives Common only for its background. Every other LineType value is set here.
         */
        static class Builder {
            private Theme theme;
            private Common common;

            public Builder(Theme theme, Common common) {
                this.theme = theme;
                this.common = common;
            }

            public LineType build() {
                LineType lineType = new LineType();
                // The selected and unselected text sizes (14 and 13) are set once, outside the
                // switch. text_size is set inside each branch to 14, the same as the selected
                // size.
                lineType.selected_text_size = 14;
                lineType.unselect_text_size = 13;
                switch (theme) {
                    case WHITE:
                        lineType.background = common.background;
                        lineType.selected_background = Color.parseColor("#FAFAFC");
                        lineType.text_color = Color.parseColor("#808080");
                        lineType.selected_text_color = Color.parseColor("#F74143");
                        lineType.selected_border_color = Color.parseColor("#F74143");
                        // An eight-digit value whose alpha pair is ff, so this border is fully
                        // opaque.
                        lineType.border_color = Color.parseColor("#ffdddddd");
                        lineType.border_width = 1;
                        // A selected tab's border is drawn 2 wide against 1 for an unselected one,
                        // in the same unit as border_width.
                        lineType.selected_border_width = 2;
                        lineType.text_size = 14;
                        break;
                    default:
                        lineType.background = common.background;
                        lineType.selected_background = Color.parseColor("#FAFAFC");
                        lineType.text_color = Color.parseColor("#808080");
                        lineType.selected_text_color = Color.parseColor("#F24B4B");
                        lineType.selected_border_color = Color.parseColor("#F24B4B");
                        lineType.border_color = Color.parseColor("#ffdddddd");
                        lineType.border_width = 1;
                        lineType.selected_border_width = 2;
                        lineType.text_size = 14;
                        break;
                }
                return lineType;
            }
        }
    }

    /**
     * 指标图例
     */
    public static class IndexType {
        public int background;
        public int border_color;
        public int text_color;
        public int border_width;
        public int selected_border_width;
        public int selected_background;
        public int selected_border_color;
        public int text_selected_color;

        /**
         * Uses Common only in the light theme. The dark branch sets its own fixed background.
         */
        static class Builder {
            private Theme theme;
            private Common common;

            public Builder(Theme theme, Common common) {
                this.theme = theme;
                this.common = common;
            }

            public IndexType build() {
                IndexType indexType = new IndexType();
                switch (theme) {
                    case WHITE:
                        // In the light theme, selected and unselected legend items share the page
                        // background and are told apart by text colour and border.
                        indexType.background = common.background;
                        indexType.selected_background = common.background;
                        indexType.text_color = Color.parseColor("#666666");
                        indexType.text_selected_color = Color.parseColor("#ff3333");
                        indexType.selected_border_color = Color.parseColor("#ff3333");
                        indexType.border_color = Color.parseColor("#ffdddddd");
                        // The selected border is 3 against a normal border of 1, in both themes.
                        indexType.selected_border_width = 3;
                        indexType.border_width = 1;
                        break;
                    default:
                        // The dark theme uses a fixed dark tone here, not common.background, so
                        // the legend can differ from the page background.
                        indexType.background = Color.parseColor("#1d2228");
                        indexType.selected_background = Color.parseColor("#1d2228");
                        indexType.text_color = Color.parseColor("#666666");
                        indexType.text_selected_color = Color.parseColor("#FF3333");
                        indexType.selected_border_color = Color.parseColor("#FF3333");
                        indexType.border_color = Color.parseColor("#ffdddddd");
                        indexType.selected_border_width = 3;
                        indexType.border_width = 1;
                        break;
                }
                return indexType;
            }
        }
    }

    /**
     * MarkerView
     */
    public static class MarkerView {
        public int background;
        public int border_color;
        public int title_color;
        public int label_color;
        public int value_up_color;
        public int value_eq_color;
        public int value_down_color;

        static class Builder {
            private Theme theme;
            private Common common;

            public Builder(Theme theme, Common common) {
                this.theme = theme;
                this.common = common;
            }

            /**
             * The rise/flat/fall value colours are taken from Common in both branches. A marker
             * shows a value in the same colour as the rest of the chart.
             */
            public MarkerView build() {
                MarkerView markerView = new MarkerView();
                switch (theme) {
                    case WHITE:
                        // Only the light theme uses a separate near-white panel colour. The dark
                        // branch reuses common.background.
                        markerView.background = Color.parseColor("#fafafa");
                        markerView.border_color = Color.parseColor("#B3B3B3");
                        markerView.title_color = Color.parseColor("#585d66");
                        markerView.label_color = Color.parseColor("#333333");
                        markerView.value_up_color = common.up_color;
                        markerView.value_eq_color = common.eq_color;
                        markerView.value_down_color = common.down_color;
                        break;
                    default:
                        markerView.background = common.background;
                        markerView.border_color = Color.parseColor("#B3B3B3");
                        markerView.title_color = Color.parseColor("#ffffff");
                        // label_color stays a dark grey in the dark theme, while title_color turns
                        // white.
                        markerView.label_color = Color.parseColor("#333333");
                        markerView.value_up_color = common.up_color;
                        markerView.value_eq_color = common.eq_color;
                        markerView.value_down_color = common.down_color;
                        break;
                }
                return markerView;
            }
        }
    }

    /**
     * AVG
     */
    public static class AVG {

        public int background;
        public int left_axis_label_color_up;
        public int left_axis_label_color;
        public int left_axis_label_color_below;
        public int bottom_axis_background;
        public int bottom_axis_label_color;
        public int bottom_axis_line_color;
        public int grid_color;
        public int border_color;
        public int high_light_color;
        public int high_light_label_color;
        public int high_light_label_bg_color;
        public int volume_line_color;//量线颜色
        public int avg_line_color;//avg线颜色
        public int close_line_color;//收盘线颜色
        public int close_line_fill_color;

        static class Builder {
            private Theme theme;
            private Common common;

            public Builder(Theme theme, Common common) {
                this.theme = theme;
                this.common = common;
            }

            /**
             * Splits the left axis labels into three colours: values above, at and below the
             * reference level. In both themes the above and below colours equal Common's up and
             * down colours but are parsed again here.
             */
            public AVG build() {
                AVG avg = new AVG();
                switch (theme) {
                    case WHITE:
                        avg.background = common.background;
                        avg.left_axis_label_color_up = Color.parseColor("#F24B4B");
                        avg.left_axis_label_color = Color.parseColor("#292929");
                        avg.left_axis_label_color_below = Color.parseColor("#24B383");
                        avg.bottom_axis_label_color = Color.parseColor("#808080");
                        avg.bottom_axis_background = Color.parseColor("#f5f7ff");
                        // One colour is shared by the bottom axis line, the grid and the border.
                        // The dark branch repeats the same value through lineColorTemp.
                        int lineColor = Color.parseColor("#F0F0F0");
                        avg.bottom_axis_line_color = lineColor;
                        avg.grid_color = lineColor;
                        avg.border_color = lineColor;
                        avg.high_light_color = Color.parseColor("#000000");
                        avg.high_light_label_color = Color.parseColor("#292929");
                        avg.high_light_label_bg_color = Color.parseColor("#F0F0F0");
                        // In the light theme the volume line and the close line share one blue,
                        // and the average line is orange.
                        avg.volume_line_color = Color.parseColor("#0B86FE");
                        avg.avg_line_color = Color.parseColor("#ff8300");
                        avg.close_line_color = Color.parseColor("#0B86FE");
                        // The alpha pair 9d makes this fill partly transparent, so the close-price
                        // area lets the grid show through. Both themes use the same fill.
                        avg.close_line_fill_color = Color.parseColor("#9d34798f");
                        break;
                    default:
                        avg.background = common.background;
                        avg.left_axis_label_color_up = Color.parseColor("#F24B4B");
                        avg.left_axis_label_color = Color.parseColor("#808080");
                        avg.left_axis_label_color_below = Color.parseColor("#24B383");
                        avg.bottom_axis_label_color = Color.parseColor("#808080");
                        avg.bottom_axis_background = Color.parseColor("#f5f7ff");
                        int lineColorTemp = Color.parseColor("#F0F0F0");
                        avg.bottom_axis_line_color = lineColorTemp;
                        avg.grid_color = lineColorTemp;
                        avg.border_color = lineColorTemp;
                        avg.high_light_color = Color.WHITE;
                        avg.high_light_label_color = Color.WHITE;
                        avg.high_light_label_bg_color = Color.parseColor("#ff3333");
                        // The dark theme gives the volume, average and close lines three separate
                        // colours, where the light theme shares one for volume and close.
                        avg.volume_line_color = Color.parseColor("#ff336699");
                        avg.avg_line_color = Color.parseColor("#93ac01");
                        avg.close_line_color = Color.parseColor("#ff6600");
                        avg.close_line_fill_color = Color.parseColor("#9d34798f");
                        break;
                }
                return avg;
            }
        }
    }

    /**
     * 个股详情配置
     */
    public static class IndividualDetailConfig {
        public int backgroundColor;
        public int textLabel;
        public int fiveOrderTextSize;
        public int neutralColor;
        public int tabBackGroundNormal;
        public int tabBacgGroundChecked;
        public int tabTextColorNormal;
        public int tabTextColorChecked;

        static class Builder {
            private Theme theme;

            public Builder(Theme theme) {
                this.theme = theme;
            }

            /**
             * Works without Common. backgroundColor, neutralColor and the tab colours are parsed
             * here, and only textLabel and fiveOrderTextSize differ between the two themes.
             */
            public IndividualDetailConfig build() {
                IndividualDetailConfig detailConfig = new IndividualDetailConfig();
                switch (theme) {
                    case WHITE:
                        detailConfig.backgroundColor = Color.parseColor("#e6e6e6");
                        detailConfig.textLabel = Color.parseColor("#292929");
                        // The five-order text size is 11 in the light theme and 14 in the dark
                        // theme. The unit is left to the code that reads it.
                        detailConfig.fiveOrderTextSize = 11;
                        detailConfig.neutralColor = Color.parseColor("#e6e6e6");
                        detailConfig.tabBackGroundNormal = Color.parseColor("#ffffff");
                        detailConfig.tabBacgGroundChecked = Color.parseColor("#fffafafa");
                        detailConfig.tabTextColorNormal = Color.parseColor("#292929");
                        detailConfig.tabTextColorChecked = Color.parseColor("#ff3333");
                        break;
                    // BLACK reuses the light theme's tab colors. No non-null Theme reaches the
                    // default branch, since both BLACK and WHITE are listed.
                    case BLACK:
                        detailConfig.backgroundColor = Color.parseColor("#e6e6e6");
                        detailConfig.textLabel = Color.parseColor("#999999");
                        detailConfig.fiveOrderTextSize = 14;
                        detailConfig.neutralColor = Color.parseColor("#e6e6e6");
                        detailConfig.tabBackGroundNormal = Color.parseColor("#ffffff");
                        detailConfig.tabBacgGroundChecked = Color.parseColor("#fffafafa");
                        detailConfig.tabTextColorNormal = Color.parseColor("#292929");
                        detailConfig.tabTextColorChecked = Color.parseColor("#ff3333");
                        break;
                    default:
                        break;
                }
                return detailConfig;
            }
        }
    }

    /**
     * Colours of the magic nine-turn ("神奇九转") marks on the K-line.
     */
    public static class MagicTdSetting {
        public int upColor;
        public int downColor;
        public int commonColor;
        public int limitUpLineColor;
        public int limitDownLineColor;
        public int lastTagColor;
        public int commonTagColor;

        /**
         * Built straight from Common, with no Builder and no theme switch. Only the colours taken
         * from Common vary by theme.
         */
        MagicTdSetting(Common common) {
            // Chained assignment: the limit-up line and the up marks share up_color, and likewise
            // for down below. Separate colours need these split into two statements.
            upColor = limitUpLineColor = common.up_color;
            downColor = limitDownLineColor = common.down_color;
            commonColor = common.eq_color;
            // lastTagColor and commonTagColor are fixed for both themes.
            lastTagColor = Color.WHITE;
            commonTagColor = Color.parseColor("#333333");
        }
    }

    /**
     * Colours of the chip distribution ("筹码分布") bars.
     */
    public static class CyqSetting {
        public int avg_color;
        public int bar_increasing_color;
        public int bar_decreasing_color;
        public int bg_avg_color;
        public int bg_common_price_color;

        /**
         * Only the two bar colours follow the theme, through Common's up and down colours. The
         * average-line colour and both background tints are fixed.
         */
        CyqSetting(Common common) {
            avg_color = Color.parseColor("#F5A623");
            bar_increasing_color = common.up_color;
            bar_decreasing_color = common.down_color;
            bg_avg_color = Color.parseColor("#FDF1DE");
            bg_common_price_color = Color.parseColor("#F0F0F0");
        }
    }

    /**
     * The only code that fills every part of a ThemeConfig. It is used by the static initializer
     * and by setThemeConfig.
     */
    static class Builder {
        private Theme theme;

        public Builder(Theme theme) {
            this.theme = theme;
        }

        /**
         * Builds a new instance on every call. Parts are never shared between configs, so a
         * replaced config is left unchanged.
         */
        public ThemeConfig build() {
            ThemeConfig themeConfig = new ThemeConfig();
            // Must run first. Five builders and two constructors below read themeConfig.common,
            // and a null there would throw NullPointerException on their first field access.
            themeConfig.common = new Common.Builder(theme).build();
            themeConfig.kline = new Kline.Builder(theme, themeConfig.common).build();
            themeConfig.lineType = new LineType.Builder(theme, themeConfig.common).build();
            themeConfig.indexType = new IndexType.Builder(theme, themeConfig.common).build();
            themeConfig.markerView = new MarkerView.Builder(theme, themeConfig.common).build();
            themeConfig.avg = new AVG.Builder(theme, themeConfig.common).build();
            // IndexSetting and IndividualDetailConfig take only the theme, so their place in this
            // sequence does not matter.
            themeConfig.indexSetting = new IndexSetting.Builder(theme).build();
            themeConfig.individualDetailConfig = new IndividualDetailConfig.Builder(theme).build();
            // These two constructors copy Common's colour values at this point. Both run after
            // Common is built, like the builders above.
            themeConfig.magicTdSetting = new MagicTdSetting(themeConfig.common);
            themeConfig.cyqSetting = new CyqSetting(themeConfig.common);
            return themeConfig;
        }
    }

}
