package com.ralritor.common.bean

/**签到礼物红点*/
data class GiftBean(
    val alertUrl: String? = null,/**启动页url*/
    val floatShow: Boolean,/**是否启用红点*/
    val floatShowId: String,/**红点ID*/
    val floatShowImage: String,/**红点图MachineEntranceView */
    val floatType:  Int,/**内容类型，不为9才需要显示图   1=h5网页；2=聊天室；3=消息；4=引导充值；5=引导VIP；9=只显示红点，绿点不消除，用户点击直接关闭当前弹窗*/
    val gmtEnd: Long,
    val gmtStart: Long,
    val h5Url:  String? = null,/**只有当floatType等于1时，此字段才有值*/
    val openStatus: Int,/**0=不显示；1=显示*/
    val title: String,
    val todaySign: Boolean/**true=今天签到应该显示动态，false显示静态旋转，针对floatType为9只有*/
)
