-- Stand-in for the upstream layer of Hive database ywjkq_dw, loaded in production by other systems:
-- the tables that the jobs read and that src/main/resources/ddl/ywjkq_dw.sql does not create, with
-- just the columns that the queries use, and a few rows for partition_day 2025-12-31.
CREATE DATABASE IF NOT EXISTS ywjkq_dw;

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_b_project_dd_f (
  id STRING, projectname STRING, planstartyear STRING, planstartmonth STRING, planendyear STRING,
  planendmonth STRING, projectproperties STRING, buildarea STRING, totalinvest DECIMAL(18,2),
  projectmotion STRING, builddepartment STRING, realscope STRING, projectclassify STRING,
  projectindustry STRING, investment_subject STRING, project_pre_audit_status INT, projectquality INT,
  qualityexplain STRING, projectnecessity INT, necessityexplain STRING, projectfeasibility INT,
  feasibilityexplain STRING, intentionselect INT, intentionselectexplain STRING, energyconsumption INT,
  energyconsumptionexplain STRING, projecteia INT, eiaexplain STRING, project_pre_audit_time STRING,
  projectarea STRING, projectdeptid STRING
) PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_b_project_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('p1', '智能制造基地', '2025', '4', '2027', '12', 'x1', '稠城街道', 600, 'm1', '甲公司', '厂房', 'c1', 'i1', 'd1', 1, 1, '预期良好', 1, '必要', 1, '可行', 1, '已选址', 1, '达标', 1, '已环评', '2025-01-15 09:00:00', '330782', 'd2'),
('p2', '城市道路改造', '2025', '6', '2026', '6', 'x1', '北苑街道', 6000, 'm2', '城建局', '道路', 'c2', 'i1', 'd1', 0, 0, NULL, 1, NULL, 0, NULL, 0, NULL, 0, NULL, 0, NULL, '2025-02-01 10:00:00', '330782', 'd1'),
('p3', '物流中心', '2025', '1', '2026', '1', 'x1', '苏溪镇', 300, NULL, '乙公司', '仓储', 'c1', 'i2', 'd1', -1, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, '2024-11-05 10:00:00', '330782', 'd1'),
('p4', '商贸综合体', '2025', '3', '2027', '3', 'x1', '江东街道', 100, NULL, '丙公司', '商业', 'c1', 'i2', 'd1', 1, 1, NULL, 1, NULL, 1, NULL, 1, NULL, 1, NULL, 1, NULL, '2024-08-01 10:00:00', '330782', 'd1'),
('p5', '研发中心', '2025', '2', '2026', '2', 'x1', '佛堂镇', 2000, NULL, '丁公司', '研发', 'c3', 'i2', 'd1', 1, 1, NULL, 1, NULL, 1, NULL, 1, NULL, 1, NULL, 1, NULL, '2024-03-01 10:00:00', '330782', 'd1'),
('p6', '学校扩建', '2025', '9', '2026', '9', 'x1', '后宅街道', 800, NULL, '教育局', '校舍', 'c2', 'i1', 'd1', 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, '2024-06-01 10:00:00', '330782', 'd1');
INSERT OVERWRITE TABLE ywjkq_dw.ods_b_project_dd_f PARTITION (partition_day = '2025-12-30') VALUES
('p1', '旧名称', '2025', '4', '2027', '12', 'x1', '稠城街道', 600, 'm1', '甲公司', '厂房', 'c1', 'i1', 'd1', 1, 1, NULL, 1, NULL, 1, NULL, 1, NULL, 1, NULL, 1, NULL, '2025-01-15 09:00:00', '330782', 'd2');

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_s_dictionary_dd_f (dictionarytype STRING, code STRING, name STRING, areacode STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_s_dictionary_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('1129', 'm1', '招商引资', NULL), ('1129', 'm2', '规划要求', NULL), ('901', NULL, '义乌市', '330782'),
('110', 'c1', '重大招商项目', NULL), ('110', 'c2', '市级政府投资项目', NULL), ('110', 'c3', ' 一般企业投资项目', NULL),
('101', 'x1', '新建', NULL);

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_department_dd_f (department_guid STRING, department_fullname STRING, uniform_social_credit_code STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_department_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('d1', '招商局', NULL), ('d2', '甲公司', '91330782MA0000001X');

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_project_sign_dd_f (project_id STRING, sign_time STRING, sign1 STRING, sign2 STRING, sign3 STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_project_sign_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('p1', '2025-06-01 10:00:00', '市政府', '甲公司', NULL), ('p1', '2025-03-10 10:00:00', '招商局', '甲公司', NULL);

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_project_decisions_dd_f (project_id STRING, decisions_time STRING, decisions_opinion STRING, is_submit STRING, decisions_person STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_project_decisions_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('p2', '2025-05-20 10:00:00', '1', '0', '张三'), ('p2', '2025-04-01 10:00:00', '0', '0', '张三'), ('p4', '2024-09-01 10:00:00', '1', '1', '张三');

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_project_meet_decisions_dd_f (project_id STRING, conference_name STRING, conference_type STRING, consider_time STRING, decisions_opinion STRING, create_user_id STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_project_meet_decisions_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('p4', '市级项目会', '市级会议', '2024-10-01 10:00:00', '0', 'u2'), ('p4', '市级项目会', '市级会议', '2024-09-15 10:00:00', '1', 'u2');

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_diligence_review_dd_f (projectid STRING, investigationresult STRING, investigationtime STRING, reviewresult STRING, reviewtime STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_diligence_review_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('p5', '通过', '2024-05-01 10:00:00', '不通过', '2024-05-10 10:00:00'), ('p5', '不通过', '2024-04-01 10:00:00', '通过', '2024-04-10 10:00:00');

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_project_join_audit_dd_f (project_id STRING, join_audit_opinion STRING, audit_time STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_project_join_audit_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('p5', '2', '2024-06-01 10:00:00'), ('p5', '0', '2024-05-20 10:00:00'), ('p3', '1', '2024-12-01 10:00:00'), ('p6', '0', '2024-07-01 10:00:00'), ('p4', '9', '2024-08-20 10:00:00');

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_project_push_dd_f (project_id STRING, push_status STRING)
PARTITIONED BY (partition_day STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_project_push_dd_f PARTITION (partition_day = '2025-12-31') VALUES
('p3', '20'), ('p5', '40'), ('p5', '30');

CREATE TABLE IF NOT EXISTS ywjkq_dw.dim_national_standard_industry_class_yy_f (industry_id STRING, industry_class STRING);
INSERT OVERWRITE TABLE ywjkq_dw.dim_national_standard_industry_class_yy_f VALUES ('i1', '制造业'), ('i2', '服务业');

CREATE TABLE IF NOT EXISTS ywjkq_dw.dim_employee_department_dd_f_v (employee_guid STRING, employee_full_name STRING, department_full_name STRING);
INSERT OVERWRITE TABLE ywjkq_dw.dim_employee_department_dd_f_v VALUES ('u1', '张三', '招商局'), ('u2', '李四', '发改局');

CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_country_high_tech_enterprise_yy_f (enterprise_name STRING, year STRING, street STRING, certificate_no STRING, unified_social_credit_code STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_country_high_tech_enterprise_yy_f VALUES ('甲科技', '2023年', '义乌市稠城街道', 'GR2023001', '91330782MA0000002X');
CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_provincial_invisible_champion_enterprise_yy_f (enterprise_name STRING, year STRING, street STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_provincial_invisible_champion_enterprise_yy_f VALUES ('乙制造', '2022年', '佛堂镇');
CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_listed_enterprise_yy_f (enterprise_name STRING, street STRING, listed_sector STRING, listed_time STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_listed_enterprise_yy_f VALUES ('丙股份', '北苑街道', '主板', '2021-06-18');
CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_provincial_invisible_champion_yy_f (enterprise_name STRING, year STRING, street STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_provincial_invisible_champion_yy_f VALUES ('丁实业', '2022', '外地镇');
CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_country_little_giant_yy_f (enterprise_name STRING, year STRING, street STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_country_little_giant_yy_f VALUES ('戊精工', '2023年', '苏溪镇');
CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_country_single_champion_product_enterprise_yy_f (enterprise_name STRING, year STRING, street STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_country_single_champion_product_enterprise_yy_f VALUES ('己电子', '2021年', '江东街道');
CREATE TABLE IF NOT EXISTS ywjkq_dw.ods_country_single_champion_enterprise_yy_f (enterprise_name STRING, year STRING, street STRING);
INSERT OVERWRITE TABLE ywjkq_dw.ods_country_single_champion_enterprise_yy_f VALUES ('庚材料', '2020年', '后宅街道');

CREATE TABLE IF NOT EXISTS ywjkq_dw.dim_honor_type_yy_i (id STRING, honor_type STRING);
INSERT OVERWRITE TABLE ywjkq_dw.dim_honor_type_yy_i VALUES
('1', '国家高新技术企业'), ('2', '省专精特新企业'), ('3', '上市挂牌企业'), ('4', '隐形冠军企业'), ('5', '国家专精特新小巨人'), ('6', '国家单项冠军');
CREATE TABLE IF NOT EXISTS ywjkq_dw.dim_single_champion_type_yy_i (id STRING, single_champion_type STRING);
INSERT OVERWRITE TABLE ywjkq_dw.dim_single_champion_type_yy_i VALUES ('1', '单项冠军培育企业'), ('2', '单项冠军产品企业');
