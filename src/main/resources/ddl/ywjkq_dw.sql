-- The tables that the ETL jobs write in Hive database ywjkq_dw, and the month dimension that the
-- big-screen job reads. Each job inserts `select *` by position, so the columns keep the order and
-- the types of its query.
CREATE DATABASE IF NOT EXISTS ywjkq_dw;

CREATE TABLE IF NOT EXISTS ywjkq_dw.dm_scientific_decision_project_info_dd_f (
  project_id STRING, project_name STRING, plan_start_year STRING, plan_start_month STRING,
  plan_end_year STRING, plan_end_month STRING, build_years STRING, project_properties_code STRING,
  project_properties STRING, build_area STRING, total_invest DECIMAL(18,2), project_motion_code STRING,
  project_motion STRING, build_department STRING, real_scope STRING, project_classify_code STRING,
  project_classify STRING, project_industry_code STRING, industry_class STRING, investment_subject_code STRING,
  investment_subject STRING, uniform_social_credit_code STRING, project_pre_audit_status STRING, project_quality STRING,
  quality_explain STRING, project_necessity STRING, necessity_explain STRING, project_feasibility STRING,
  feasibility_explain STRING, intention_select STRING, intention_select_explain STRING, energy_consumption STRING,
  energy_consumption_explain STRING, project_eia STRING, eia_explain STRING, project_time STRING,
  sign_time STRING, project_party_a STRING, project_party_b STRING, project_party_c STRING,
  sign_year STRING, sign_month STRING, sign_status STRING, project_area_code STRING,
  project_area_name STRING, platform_dept_name STRING, platform_decisions_time STRING, platform_decisions_opinion_code STRING,
  platform_decisions_opinion STRING, is_submit_code STRING, is_submit STRING, conference_dept_name STRING,
  conference_name STRING, conference_type STRING, conference_consider_time STRING, conference_decisions_opinion_code STRING,
  conference_decisions_opinion STRING, review_result STRING, review_time STRING, investigation_result STRING,
  investigation_time STRING, join_audit_opinion_code STRING, join_audit_opinion STRING, join_audit_status STRING,
  join_audit_result STRING, project_motion_time STRING, project_pre_audit_time STRING, project_pre_audit_result STRING,
  project_pre_review_time STRING, project_meeting_time STRING, project_meeting_result STRING, project_meeting_dept_name STRING,
  is_investment_project INT, is_government_project INT, project_current_status STRING, create_time TIMESTAMP,
  last_upd_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ywjkq_dw.dm_scientific_decision_project_meeting_dd_f (
  project_id STRING, conference_name STRING, conference_consider_time STRING, meeting_time STRING,
  conference_decisions_opinion_code STRING, conference_decisions_opinion STRING, project_meet_type STRING, dept_name STRING,
  create_time TIMESTAMP, last_upd_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ywjkq_dw.dm_scientific_decision_project_pre_audit_dd_f (
  project_id STRING, pre_audit_name STRING, pre_audit_time STRING, formatted_pre_audit_time STRING,
  pre_audit_result STRING, create_time TIMESTAMP, last_upd_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ywjkq_dw.dm_excellent_enterprise_honor_wall_yy_f (
  enterprise_name STRING, years STRING, street STRING, certificate_no STRING,
  listed_sector STRING, listed_time STRING, single_champion_type STRING, honor_type STRING,
  unified_social_credit_code STRING, honor_type_id STRING, single_champion_type_id STRING, create_time TIMESTAMP,
  last_upd_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ywjkq_dw.dm_big_screen_result_dd_f (
  res_year STRING, res_tab STRING, res_key STRING, res_value STRING, create_time STRING, update_time STRING
);

-- month_num compares equal to the projects' sign_month: '1' to '12', no leading zero.
CREATE TABLE IF NOT EXISTS ywjkq_dw.dim_month_info_ss (month_num STRING);
INSERT OVERWRITE TABLE ywjkq_dw.dim_month_info_ss VALUES
('1'), ('2'), ('3'), ('4'), ('5'), ('6'), ('7'), ('8'), ('9'), ('10'), ('11'), ('12');
