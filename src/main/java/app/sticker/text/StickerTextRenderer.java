/*
 * Holds the whole state of one text sticker and draws it. The constructor sizes the text from the
 * screen's smaller side and sets the default paint, shadow and border; the setters clamp values or
 * push them into textPaint, so they take effect on the next draw. drawSticker measures the text
 * through TextLayoutUtils around a center given as fractions of the target size. It then builds
 * one matrix from scale, Z rotation and a Camera X/Y tilt about that point and draws the text
 * through it. Last, it maps the padded bounds through the same matrix to get the on-screen
 * corners, border, handle icons and hit rectangles, which callers read back from the public
 * fields.
 */
package app.sticker.text;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;

import com.eltetia.library_picture_editor.sticker.StickerAttr;

import app.util2.DensityUtils;

/**
 * 贴纸文字渲染引擎 - 负责文字贴纸的核心渲染逻辑
 * 
 * 核心功能：
 * 1. 多行文字渲染：支持换行符分隔的多行文字，自动计算行高和总高度
 * 2. 文字排版：支持水平和垂直两种排版方式，支持行间距调整
 * 3. 变换处理：缩放、3D旋转（X/Y轴）、Z轴旋转、位移
 * 4. 效果应用：文字阴影、模糊等视觉效果
 * 5. 交互框绘制：旋转框、工具图标、命中区域计算
 * 6. 字体管理：系统字体和自定义字体渲染
 * 
 * 变换流程：
 * 1. 计算文字边界 → 2. 应用缩放 → 3. 应用Z轴旋转 → 4. 应用3D旋转（Camera）→ 5. 绘制最终效果
 * 
 * 坐标系统：
 * - 中心点坐标：使用相对比例 (0-1范围)，便于适配不同尺寸
 * - 文字坐标：基于文字内容高度和宽度自动计算
 * - 绘制坐标：所有变换都围绕文字中心点进行
 */
public final class StickerTextRenderer {
    
    // ========== 基础配置 ==========
    public final Context context; // 上下文
    /**
     * Shared by measuring and drawing; its size, typeface and letter spacing feed every line
     * height and width computed here and in TextLayoutUtils.
     */
    public final Paint textPaint; // 文字画笔

    // ========== 变换属性 - 支持平移、缩放、3D/Z轴旋转 ==========
    public final Matrix matrix; // 文字矩阵
    /**
     * Set through setScale to keep it at 0.1 or more; a direct write to the field skips that
     * floor.
     */
    public float scale; // 缩放比例
    /**
     * X and Y rotations are in degrees and go to Camera, so they tilt the text in 3D; rotateZ is a
     * flat rotation applied on the matrix.
     */
    public float rotateX; // 旋转角度 - X 轴
    public float rotateY; // 旋转角度 - Y 轴
    public float rotateZ; // 旋转角度 - Z 轴
    /**
     * Overwritten on each draw with the center after scale and Z rotation; both of those pivot on
     * that same center, so it ends up equal to the center in pixels.
     */
    public final float[] pivot; // 3D旋转的中心点，用于围绕文字中心进行3D变换
    /**
     * Multiplied by the target width at draw time, so 0.5 on a 1080 px wide target puts the center
     * at 540; setCenterX clamps to [0,1], a direct write does not.
     */
    public float centerX; // [0, 1] 中心点在所在Bitmap中的位置( 根据"宽"计算百分比 )
    public float centerY; // [0, 1] 中心点在所在Bitmap中的位置( 根据"高"计算百分比 )

    // ========== 文字效果属性 ==========
    public String text; // 文本内容
    /**
     * Records what setFont applied; changing this field alone does not touch textPaint.
     */
    public String fontPath; // 字体路径
    public int fontStyle; // 字体样式
    /**
     * blurRadius and the shadow fields hold the last values their setters sent to textPaint.
     */
    public float blurRadius; // 文字模糊半径
    public float shadowDx; // 阴影偏移量
    public float shadowDy;
    public float shadowRadius; // 阴影半径
    @ColorInt public int shadowColor; // 阴影颜色

    // ========== 交互UI属性 ==========
    public boolean outlineVisible = true; // 是否存在：边框 + 工具
    /**
     * Strokes only the border path; the handle circles and icons use the paints from StickerAttr.
     */
    public final Paint borderPaint; // 边框 + 工具
    /**
     * Text bounds grown by the handle radius on every side, in untransformed pixels, and refilled
     * on each draw.
     */
    public final RectF boundsRect; // 边缘

    /**
     * Screen-space squares around each transformed corner: hit squares are 2 × handle radius wide
     * and icon squares half that; they are written only while the outline is shown.
     */
    public final RectF hitTopLeft, hitTopRight, hitBottomRight, hitBottomLeft, iconTopLeft, iconTopRight, iconBottomRight, iconBottomLeft; // 命中区域与图标区域
    /**
     * Each holds the x,y of one padded-bounds corner after the full matrix, and is updated on
     * every draw, even when the outline is hidden.
     */
    public final float[] cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft; // 角点坐标

    // ========== 排版和特殊功能 ==========
    public boolean verticalText; // 竖排文字
    /**
     * A fraction of a size: horizontal layout adds lineHeight × lineSpacing between lines, and
     * vertical layout adds a column-width multiple between columns.
     */
    public float lineSpacing; // 行间距

    public boolean mirrored; // 镜像文字
    /**
     * Replaced by a new rectangle from TextLayoutUtils on each draw, centered on the center point
     * in unscaled pixels.
     */
    public RectF textBounds; // 文本边界

    // ========== 渲染工具对象 ==========
    public final Matrix tempMatrix; // 临时矩阵
    /**
     * Reused for every draw; the save and restore around its rotations keep tilt from piling up
     * between frames.
     */
    public final Camera camera; // 相机对象用于3D旋转
    public final Matrix cameraMatrix; // 相机变换矩阵
    public final Path path; // 绘制路径

    // ========== 第二阶段：初始化和配置方法 ==========
    
    /**
     * 构造函数：初始化所有必要对象和默认配置
     * 
     * @param context 上下文，用于获取设备信息和资源
     * @param text 初始文字内容
     */
    public StickerTextRenderer(Context context, String text) {
        // The defaults center the sticker, leave it unrotated and set scale 1; the Paint, Matrix,
        // Camera, Path and rect objects are allocated once here and reused by every draw.
        this.context = context;
        this.text = text;
        this.centerX = 0.5F;
        this.centerY = 0.5F;
        this.rotateX = 0;
        this.rotateY = 0;
        this.rotateZ = 0;
        this.scale = 1.0F;
        this.pivot = new float[2];
        
        this.matrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.camera = new Camera();
        this.cameraMatrix = new Matrix();
        this.path = new Path();
        this.boundsRect = new RectF();

        // 初始化各种命中区域矩形对象
        hitTopLeft = new RectF();
        hitTopRight = new RectF();
        hitBottomRight = new RectF();
        hitBottomLeft = new RectF();
        iconTopLeft = new RectF();
        iconTopRight = new RectF();
        iconBottomRight = new RectF();
        iconBottomLeft = new RectF();

        // 初始化角点坐标数组
        cornerTopLeft = new float[2];
        cornerTopRight = new float[2];
        cornerBottomRight = new float[2];
        cornerBottomLeft = new float[2];

        // 初始化文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true); // 平滑处理
        // Center alignment makes horizontal layout anchor each line at the center x rather than at
        // an edge of the bounds.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 初始化边框画笔
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        
        // 设置默认文字样式
        textPaint.setColor(0xFFFFFFFF); // 默认白色文字

        // 根据屏幕密度和当前分辨率计算合适的文字大小
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Dividing by density gives the smaller side in dp, which is scaled by 18/360 and
        // converted back with scaledDensity: 1080 × 2340 at density and scaledDensity 3 gives
        // min(360, 780) = 360 dp, 360 × 18 / 360 = 18, and 18 × 3 + 0.5 truncates to 54 px.
        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;
        // 计算文字大小：最小边长的 18/360 倍
        int textSize = (int) (
                (Math.min(deviceWidth / displayMetrics.density, deviceHeight / displayMetrics.density) * 18 / 360) * displayMetrics.scaledDensity + .5f
        );
        textPaint.setTextSize(textSize);
        
        // 设置默认阴影效果
        setShadow(1.0F, 1.0F, 1.0F, 0xFF000000); // 默认黑色阴影

        // 设置边框画笔颜色和宽度
        borderPaint.setColor(0xFFFFFFFF); // 白色边框
        // One dp of stroke keeps the border at the same physical thickness on any density.
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
    }

    /**
     * 计算文字内容的总高度
     * 
     * 计算逻辑：
     * 1. 水平排版：行数 * 行高 + 行间距 * (行数-1)
     * 2. 垂直排版：最长行文字数 * 行高 + 字符间距 * (最长行文字数-1)
     * 
     * @return 返回文字内容的总高度（像素）
     */
    public final float getTextHeight() {
        // Uses the same height arithmetic as measureTextBounds, but returns only the height and
        // ignores scale and rotation.
        boolean verticalText = this.verticalText;
        float lineSpacing = this.lineSpacing;
        final String text = this.text;
        final Paint textPaint = this.textPaint;
        
        // 按行分割文字
        final String[] lines = text.split("\n");
        
        // 计算行高
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Line height runs from the font's top metric to its bottom metric, so it covers the
        // ascent and descent of the current size and typeface.
        final float lineHeight = fontMetrics.bottom - fontMetrics.top;
        
        // For three lines with line height 60 and lineSpacing 0.5: 3 × 60 + 60 × 0.5 × 2 = 240.
        // String.split drops trailing empty strings, so a final newline adds no line.
        if (!verticalText) {
            // 水平排版：总高度 = 行高 * 行数 + 行间距 * (行数-1)
            return lines.length * lineHeight
                    + lineHeight * lineSpacing * (lines.length - 1);
        } else {
            // 垂直排版：找到最长行，总高度 = 最长行字符数 * 行高 + 字符间距 * (最长行字符数-1)
            int maxLine = 0;

            for (int i = 0; i < lines.length; i++) {
                maxLine = Math.max(maxLine, lines[i].length());
            }

            // In vertical mode each character takes one line height, so the longest line sets the
            // height: 4 chars, letter spacing 0.1 and line height 60 give 4 × 60 + 0.1 × 60 × 3 =
            // 258.
            return maxLine * lineHeight
                    + textPaint.getLetterSpacing() * lineHeight * (maxLine - 1);
        }
    }

    // ========== 第三阶段：核心渲染方法 ==========

    /**
     * 绘制文字贴纸 - 核心渲染方法
     * 
     * 渲染流程：
     * 1. 预计算逻辑：计算文字边界和行位置
     * 2. 变换应用：按顺序应用缩放、Z轴旋转、3D旋转
     * 3. 绘制交互框：显示边框和工具图标
     * 
     * @param canvas 画布对象，用于绘制
     * @param targetWidth 目标宽度（相对坐标基准）
     * @param targetHeight 目标高度（相对坐标基准）
     * @param attr 边框绘制属性（包含画笔和图标）
     */
    public final void drawSticker(Canvas canvas, int targetWidth, int targetHeight, StickerAttr attr) {
        // ========== 预计算逻辑：文字边界和绘制点 ==========
        RectF boundsRect = this.boundsRect;

        // 计算文字边界，用于确保文字完全显示
        textBounds = TextLayoutUtils.measureTextBounds(verticalText,
                lineSpacing,
                textPaint,
                text,
                centerX * targetWidth,
                centerY * targetHeight);

        // 扩展边界用于绘制交互框
        boundsRect.left = textBounds.left - attr.handleRadius;
        // Padding by the handle radius puts the handle circles' centers just outside the text
        // rather than on top of it.
        boundsRect.top = textBounds.top - attr.handleRadius;
        boundsRect.right = textBounds.right + attr.handleRadius;
        boundsRect.bottom = textBounds.bottom + attr.handleRadius;

        // ========== 变换逻辑：缩放、Z轴旋转、3D旋转 ==========
        canvas.save(); {
            // 应用缩放和Z轴旋转
            Matrix matrix = this.matrix;
            // Reset on each draw so the matrix holds only this frame's transform; it is read again
            // after canvas.restore to map the corners.
            matrix.reset();
            // Scale comes first, then Z rotation, both about the center in pixels, so the center
            // stays fixed while the text grows and turns around it.
            matrix.postScale(scale, scale, centerX * targetWidth, centerY * targetHeight);
            matrix.postRotate(rotateZ, centerX * targetWidth, centerY * targetHeight);

            // 变换后的文字中心点，作为3D旋转的中心
            float[] center = {centerX * targetWidth, centerY * targetHeight};
            // Because both steps pivot on the center, this maps the center onto itself; the camera
            // tilt is then centered on pivot.
            matrix.mapPoints(pivot, center);

            // 应用3D旋转（X/Y轴）
            Matrix cameraMatrix = this.cameraMatrix;
            cameraMatrix.reset();
            Camera camera = this.camera;
            // Camera state is saved and restored around the rotations so that rotateX and rotateY
            // from earlier frames do not accumulate.
            camera.save();
            camera.rotateX(rotateX);
            camera.rotateY(rotateY);
            camera.getMatrix(cameraMatrix);
            camera.restore();

            // Camera rotates about the origin; moving the pivot to the origin first and back
            // afterwards makes the tilt happen around the text center.
            cameraMatrix.preTranslate(-pivot[0], -pivot[1]);
            cameraMatrix.postTranslate(pivot[0], pivot[1]);
            // postConcat applies the 3D tilt after scale and Z rotation, which is the order the
            // whole matrix then follows.
            matrix.postConcat(cameraMatrix);

            // setMatrix replaces the canvas matrix rather than adding to it, so the text is drawn
            // from the canvas's base coordinates; the surrounding save and restore bring back the
            // earlier matrix.
            canvas.setMatrix(matrix);

            // ========== 文字绘制 ==========

            // 绘制文字内容
            TextLayoutUtils.drawText(verticalText,
                    lineSpacing,
                    canvas,
                    textPaint,
                    text,
                    centerX * targetWidth,
                    centerY * targetHeight,
                    textBounds);
        } canvas.restore();

        // ========== 绘制交互框 ==========
        float[] boundsPointsTopLeft = {
                boundsRect.left,
                boundsRect.top,
        };
        float[] cornerTopLeft = this.cornerTopLeft;
        // Corners come from the padded boundsRect passed through the same matrix as the text, so
        // the border and handles follow scale, rotation and tilt.
        matrix.mapPoints(cornerTopLeft, boundsPointsTopLeft);

        float[] boundsPointsTopRight = {
                boundsRect.right,
                boundsRect.top,
        };
        float[] cornerTopRight = this.cornerTopRight;
        matrix.mapPoints(cornerTopRight, boundsPointsTopRight);

        float[] boundsPointsBottomRight = {
                boundsRect.right,
                boundsRect.bottom,
        };
        float[] cornerBottomRight = this.cornerBottomRight;
        matrix.mapPoints(cornerBottomRight, boundsPointsBottomRight);

        float[] boundsPointsBottomLeft = {
                boundsRect.left,
                boundsRect.bottom,
        };
        float[] cornerBottomLeft = this.cornerBottomLeft;
        matrix.mapPoints(cornerBottomLeft, boundsPointsBottomLeft);

        // 如果不需要显示边框，直接返回
        if (!outlineVisible) {
            // Returning here still leaves the corner arrays updated, but the hit and icon
            // rectangles keep whatever the last draw with a visible outline gave them.
            return;
        }

        // 绘制边框
        Path path = this.path;
        // The border is a closed four-point path because, after rotation and tilt, the corners no
        // longer form an axis-aligned rectangle.
        path.reset();
        path.moveTo(cornerTopLeft[0], cornerTopLeft[1]);
        path.lineTo(cornerTopRight[0], cornerTopRight[1]);
        path.lineTo(cornerBottomRight[0], cornerBottomRight[1]);
        path.lineTo(cornerBottomLeft[0], cornerBottomLeft[1]);
        path.close();
        canvas.drawPath(path, borderPaint);

        // 绘制四角控制点
        float x, y;
        // This one radius pads the bounds, sizes the handle circles and sets the hit and icon
        // squares.
        float circleRadius = attr.handleRadius;
        canvas.drawCircle(cornerTopLeft[0], cornerTopLeft[1], circleRadius, attr.handlePaint);
        canvas.drawCircle(cornerTopRight[0], cornerTopRight[1], circleRadius, attr.handlePaint);
        canvas.drawCircle(cornerBottomRight[0], cornerBottomRight[1], circleRadius, attr.handlePaint);
        canvas.drawCircle(cornerBottomLeft[0], cornerBottomLeft[1], circleRadius, attr.handlePaint);

        // 左上
        x = cornerTopLeft[0];
        // With a handle radius of 20, the hit square spans 40 × 40 px around the corner and the
        // icon square spans 20 × 20 px.
        y = cornerTopLeft[1];
        // 命中区域
        hitTopLeft.left = x - circleRadius;
        hitTopLeft.top = y - circleRadius;
        hitTopLeft.right = x + circleRadius;
        hitTopLeft.bottom = y + circleRadius;
        // 图标区域
        iconTopLeft.left = x - circleRadius * .5f;
        iconTopLeft.top = y - circleRadius * .5f;
        iconTopLeft.right = x + circleRadius * .5f;
        iconTopLeft.bottom = y + circleRadius * .5f;
        // A null source rect draws the whole icon bitmap, scaled into the icon square.
        canvas.drawBitmap(attr.topLeftIcon, null, iconTopLeft, attr.iconPaint);

        // 右上
        x = cornerTopRight[0];
        y = cornerTopRight[1];
        // 命中区域
        hitTopRight.left = x - circleRadius;
        hitTopRight.top = y - circleRadius;
        hitTopRight.right = x + circleRadius;
        hitTopRight.bottom = y + circleRadius;
        // 图标区域
        iconTopRight.left = x - circleRadius * .5f;
        iconTopRight.top = y - circleRadius * .5f;
        iconTopRight.right = x + circleRadius * .5f;
        iconTopRight.bottom = y + circleRadius * .5f;
        canvas.drawBitmap(attr.topRightIcon, null, iconTopRight, attr.iconPaint);

        // 右下
        x = cornerBottomRight[0];
        y = cornerBottomRight[1];
        // 命中区域
        hitBottomRight.left = x - circleRadius;
        hitBottomRight.top = y - circleRadius;
        hitBottomRight.right = x + circleRadius;
        hitBottomRight.bottom = y + circleRadius;
        // 图标区域
        iconBottomRight.left = x - circleRadius * .5f;
        iconBottomRight.top = y - circleRadius * .5f;
        iconBottomRight.right = x + circleRadius * .5f;
        iconBottomRight.bottom = y + circleRadius * .5f;
        canvas.drawBitmap(attr.bottomRightIcon, null, iconBottomRight, attr.iconPaint);

        // 左下
        x = cornerBottomLeft[0];
        y = cornerBottomLeft[1];
        // 命中区域
        hitBottomLeft.left = x - circleRadius;
        hitBottomLeft.top = y - circleRadius;
        hitBottomLeft.right = x + circleRadius;
        hitBottomLeft.bottom = y + circleRadius;
        // 图标区域
        iconBottomLeft.left = x - circleRadius * .5f;
        iconBottomLeft.top = y - circleRadius * .5f;
        iconBottomLeft.right = x + circleRadius * .5f;
        iconBottomLeft.bottom = y + circleRadius * .5f;
        // The bottom-left icon is the last step; within this class only drawSticker fills the hit
        // rectangles, so they hold meaningful values only after a draw.
        canvas.drawBitmap(attr.bottomLeftIcon, null, iconBottomLeft, attr.iconPaint);

    }

    // ========== 第四阶段：公共API方法 ==========
    // 这些方法用于外部控制渲染器的各种属性

    /**
     * 设置中心点 - X 坐标百分比
     * 
     * @param percentX X 坐标百分比，会被限制在 [0,1] 范围内
     */
    public final void setCenterX(float percentX) {
        // 确保坐标在有效范围内
        centerX = Math.min(1, Math.max(0, percentX));
    }

    /**
     * 设置中心点 - Y 坐标百分比
     * 
     * @param percentY Y 坐标百分比，会被限制在 [0,1] 范围内
     */
    public final void setCenterY(float percentY) {
        // 确保坐标在有效范围内
        centerY = Math.min(1, Math.max(0, percentY));
    }

    /**
     * 设置文字的模糊半径，使用 SOLID 样式
     * 
     * @param radius 模糊半径
     */
    public final void setBlurRadius(float radius) {
        // BlurMaskFilter needs a radius above zero, so 0 or negative input is raised to 1e-8,
        // which leaves the text visually sharp; SOLID keeps the glyph interior solid and blurs
        // only outward.
        blurRadius = Math.max(1.0E-08f, radius);
        // Each call builds a new filter that replaces the previous one on textPaint.
        textPaint.setMaskFilter(new BlurMaskFilter(
                blurRadius,
                BlurMaskFilter.Blur.SOLID
        ));
    }

    public final void setScale(float scale) {
        // A floor of 0.1 means 0 or 0.05 becomes 0.1, so the matrix never collapses the text to a
        // point.
        this.scale = Math.max(0.1f, scale);
    }

    /**
     * 设置文字阴影效果
     * 
     * @param radius 阴影半径
     * @param dx 阴影X偏移
     * @param dy 阴影Y偏移
     * @param color 阴影颜色
     */
    public final void setShadow(
            float radius,
            float dx,
            float dy,
            @ColorInt int color
    ) {
        // Stored so the current shadow can be read back from the fields; the constructor calls
        // this with radius 1, offset (1, 1) and opaque black.
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * 设置字体
     * 
     * @param fontStyle 字体样式
     * @param fontPath 字体文件路径，为空时使用系统字体
     */
    public final void setFont(int fontStyle, String fontPath) {
        this.fontPath = fontPath;
        this.fontStyle = fontStyle;
        // A null or empty path falls back to the default typeface for the style; otherwise the
        // file's typeface is loaded and then given the style.
        if (TextUtils.isEmpty(fontPath)) {
            // 使用系统字体
            textPaint.setTypeface(Typeface.defaultFromStyle(fontStyle));
        } else {
            // 使用自定义字体文件
            textPaint.setTypeface(Typeface.create(Typeface.createFromFile(fontPath), fontStyle));
        }
    }
}
