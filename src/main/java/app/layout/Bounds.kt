package app.layout

//边界类型
class Bounds(
    private val left: Double,  //左边界
    private val top: Double,   //上边界
    private val right: Double,  //右边界
    private val bottom: Double //下边界
) {

    //获取右边界数值
    fun getRight() : Double {
        return right
    }

    //获取下边界数值
    fun getBottom() : Double {
        return bottom
    }
}
