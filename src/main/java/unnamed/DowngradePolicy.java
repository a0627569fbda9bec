package unnamed;

/**
 * 降级策略
 */
public class DowngradePolicy{
	/**
	 * Second column: number of hits counted in the evaluation window before dropping a level.
	 */
	public static final long[][]DOWNGRADE_STEPS={
		{60*1000,0,10},
		{2*60*1000,5,1},
		{4*60*1000,5,1},
		{8*60*1000,4,1},
		{16*60*1000,2,1},
	};
	
	/**
	 * 当前降级级别
	 */
	public int level;
	
	/**
	 * 保存降级状态的 key 前缀
	 */
	public String keyPrefix;
	
	/**
	 * 配置数据
	 */
	public ConfigStore store;
	
	/**
	 * 记录档次变化后的发生时间,时间戳
	 */
	public long lastChangeTime;
	
	/**
	 * 在评估窗口中第几次访问,默认 0
	 */
	public int countInWindow;
	
	/**
	 * 评估窗口开始时间
	 */
	public long windowStartTime;
	
	/**
	 * 档次变化标记
	 */
	public int changeMarker;
	
	/**
	 * @param key 保存降级状态的 key 前缀
	 */
	public DowngradePolicy(String key,ConfigStore uc){
		this.store=uc;
		this.keyPrefix=key;
		this.level=0;
		
		long upgradeTime=uc.prefs.getLong(keyPrefix+"downgrade_time",0);
		// 保留最近 3 小时记录
		if(System.currentTimeMillis()-upgradeTime<3*3600*1000){
			this.level=store.prefs.getInt(keyPrefix+"downgrade_index",0);
		}else{
			store.prefs.remove(keyPrefix+"downgrade_time").remove(keyPrefix+"downgrade_index");
		}
	}
	
	public final boolean isDowngradeEnabled(){
		return store.switches.isDowngradeEnabled();
	}
	
	/**
	 * 请求降级
	 */
	public void downgrade(){
		if(!isDowngradeEnabled()){
			return;
		}
		
		long now=System.currentTimeMillis();
		
		// 评估窗口为 30 分钟
		if(countInWindow>=DOWNGRADE_STEPS[level][1]||(now-windowStartTime)>30*60*1000){
			// 当前评估窗口已超过窗口期(或次数),直接降级(如果降级策略档次不是最低)
			if(level>0){
				long mills=System.currentTimeMillis();
				level--;
				countInWindow=1;// 重置为 1，不要忘记了
				windowStartTime=lastChangeTime=mills;
				changeMarker=1;// 标记档次变化
				
				// 保存降级档次和降级时间
				store.prefs.putLong(keyPrefix+"downgrade_time",mills).putInt(keyPrefix+"downgrade_index",level);
			}
		}else{
			// 当前时间在评估窗口内，累计次数
			countInWindow++;
		}
	}
	
	/**
	 * 升级(恢复)
	 */
	public void upgrade(){
		if(!isDowngradeEnabled()){
			return;
		}
		
		// The level stays within 0 to DOWNGRADE_STEPS.length-1 (0–4). An upgrade starts the count
		// at 0; a downgrade starts it at 1.
		if(level<DOWNGRADE_STEPS.length-1){
			// 直接升级到上一档
			long mills=System.currentTimeMillis();
			level++;
			countInWindow=0;
			windowStartTime=lastChangeTime=mills;
			changeMarker=1;// 标记档次变化
			// 保存降级档次和降级时间
			store.prefs.putLong(keyPrefix+"downgrade_time",mills).putInt(keyPrefix+"downgrade_index",level);
		}else{
			// 已是最高档,重置计数
			countInWindow=0;
		}
	}
	
}
