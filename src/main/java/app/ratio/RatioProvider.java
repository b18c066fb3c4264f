package app.ratio;

/**
 * <br>describe: 比例接口
 */
public interface RatioProvider {

    /**
     * 获取比例
     */
    RectangleRatio getRectangleRatio();

}
